/*
 * Registers the combiner HUD payload type and its codec for server-to-client play traffic, and
 * gives the client a hook to attach its receiver.
 */
package core.srmast3r.networking;

import core.srmast3r.networking.payload.CombinerHudPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class InfitePayloadRegistry {
    private InfitePayloadRegistry() {}

    /**
     * Set once the type is registered, so later calls return at once and the payload type is
     * registered only once.
     */
    private static boolean TYPES_REGISTERED = false;

    /**
     * Synchronized, so two threads calling together cannot both see the flag as false and register
     * twice.
     */
    public static synchronized void registerServerPayloads() {
        if (TYPES_REGISTERED) return;

        PayloadTypeRegistry.playS2C().register(
                CombinerHudPayload.ID,
                CombinerHudPayload.CODEC
        );
        TYPES_REGISTERED = true;
    }

    public static void registerClientPayloads() {
        InfiteS2CReceivers.register();
    }
}
