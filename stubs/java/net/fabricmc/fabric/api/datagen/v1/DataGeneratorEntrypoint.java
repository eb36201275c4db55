// Stand-in for Fabric API's DataGeneratorEntrypoint (the "fabric-datagen" entrypoint, which the
// stand-in host does not run); Fabric Loader and Fabric API are not served by any package registry here.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
