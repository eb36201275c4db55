// Stand-in for Fabric Loader's ClientModInitializer (the "client" entrypoint); Fabric Loader and Fabric API are not served by any package registry here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
