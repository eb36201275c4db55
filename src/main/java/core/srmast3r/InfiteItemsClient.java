/*
 * Client entry point that registers the client payload handlers and draws CombinerHud on every HUD
 * render callback, ignoring the tick delta.
 */
package core.srmast3r;

import core.srmast3r.client.hud.CombinerHud;
import core.srmast3r.networking.InfitePayloadRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class InfiteItemsClient implements ClientModInitializer {

    public void onInitializeClient() {
        InfitePayloadRegistry.registerClientPayloads();

        HudRenderCallback.EVENT.register((ctx, tickDelta) -> CombinerHud.render(ctx));
    }
}
