// Stand-in for Fabric API's FabricDataGenerator (nothing of it is called); Fabric Loader and Fabric API are not served by any package registry here.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
