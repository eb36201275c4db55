/*
 * Attaches the client-side handler for combiner HUD packets. The handler moves its work onto the
 * client's own thread and then maps the payload's action byte to one CombinerHud call. Byte values
 * that match none of the six constants are ignored.
 */
package core.srmast3r.networking;

import core.srmast3r.client.hud.CombinerHud;
import core.srmast3r.networking.payload.CombinerHudPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

final class InfiteS2CReceivers {
    private InfiteS2CReceivers() {}

    static void register() {
        ClientPlayNetworking.registerGlobalReceiver(CombinerHudPayload.ID, (payload, context) -> {
            class_310 client = context.client();
            // With no client there is nothing to update, so the packet is dropped.
            if (client == null) return;

            // CombinerHud is changed only inside execute, which runs the work on the client thread
            // rather than the networking thread that delivered the packet.
            client.execute(() -> {                
                byte a = payload.action();
                if (a == CombinerHudPayload.SHOW) {
                    // Only SHOW reads the three ids. The other actions arrive with placeholder ids
                    // that are never looked at.
                    CombinerHud.show(payload.aId(), payload.bId(), payload.resultId());
                } else if (a == CombinerHudPayload.CLEAR) {
                    CombinerHud.clear();
                } else if (a == CombinerHudPayload.ENABLE) {
                    CombinerHud.setEnabled(true);
                } else if (a == CombinerHudPayload.DISABLE) {
                    CombinerHud.setEnabled(false);
                } else if (a == CombinerHudPayload.TOGGLE) {
                    CombinerHud.toggle();
                } else if (a == CombinerHudPayload.RESET) {
                    CombinerHud.reset();
                }
            });
        });
    }
}
