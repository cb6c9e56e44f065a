package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's data generation entrypoint, called by the stand-in launcher in datagen mode. */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
