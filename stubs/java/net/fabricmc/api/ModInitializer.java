// Stand-in for Fabric Loader's ModInitializer (the "main" entrypoint); Fabric Loader and Fabric API are not served by any package registry here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
