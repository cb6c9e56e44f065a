package net.fabricmc.api;

/** Stand-in for Fabric Loader's common entrypoint: called once when the mod is loaded. */
public interface ModInitializer {
    void onInitialize();
}
