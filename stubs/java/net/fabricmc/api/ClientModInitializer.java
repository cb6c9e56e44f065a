package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint: called once after the common entrypoints. */
public interface ClientModInitializer {
    void onInitializeClient();
}
