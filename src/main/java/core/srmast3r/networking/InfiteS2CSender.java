/*
 * Gives server code one call per HUD action, each building a CombinerHudPayload and sending it to
 * a single player. Every method returns without sending when the player is null. The show call
 * swaps each null id for a placeholder, so the payload always holds three ids for the codec to
 * write.
 */
package core.srmast3r.networking;

import core.srmast3r.networking.payload.CombinerHudPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class InfiteS2CSender {
    private InfiteS2CSender() {}

    /**
     * Placeholder id built from minecraft:air, the same id CombinerHudPayload uses for the ids of
     * actions that carry none.
     */
    public static final class_2960 EMPTY = class_2960.method_60655("minecraft", "air");

    /**
     * Swaps null for EMPTY because the codec encodes all three ids on every packet.
     */
    private static class_2960 safe(class_2960 id) {
        return id == null ? EMPTY : id;
    }

    /**
     * Any of the three ids may be null; for example, passing only a result id sends air, air and
     * that result.
     */
    public static void sendCombinerHud(class_3222 player, class_2960 aId, class_2960 bId, class_2960 resultId) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.show(
                safe(aId),
                safe(bId),
                safe(resultId)
        ));
    }

    public static void hudClear(class_3222 player) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.clear());
    }

    public static void hudEnable(class_3222 player) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.enable());
    }

    public static void hudDisable(class_3222 player) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.disable());
    }

    public static void hudToggle(class_3222 player) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.toggle());
    }

    public static void hudReset(class_3222 player) {
        if (player == null) return;
        ServerPlayNetworking.send(player, CombinerHudPayload.reset());
    }
}
