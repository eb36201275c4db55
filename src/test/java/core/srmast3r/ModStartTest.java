/*
 * Checks what the mod sets up at startup inside one shared Host. It checks a registered item id, a
 * registered S2C payload codec, and that a coal and a stick dropped by an operator turn into a
 * torch within 40 ticks. A second test calls method_7329 directly and compares the count of the
 * returned class_1542 with a small table of input sizes.
 */
package core.srmast3r;

import static org.junit.jupiter.api.Assertions.*;

import core.srmast3r.networking.payload.CombinerHudPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {
    static final Host host = Host.start();

    @Test
    void modStartRegistersItemPayloadAndTickListener() {
        // The registry entry for infite-items:virtual_item must report 64 from method_7882.
        assertEquals(64, class_7923.field_41178.method_10223(class_2960.method_60655("infite-items", "virtual_item")).method_7882());
        assertNotNull(PayloadTypeRegistry.playS2C().codec(CombinerHudPayload.ID));

        host.run("join Steve op");
        host.run("drop Steve minecraft:coal 1");
        host.run("drop Steve minecraft:stick 1");
        // 40 ticks gives the two drops time to combine before items lists the world's entities;
        // the name suffix "(1/" is the level-one marker that FusionGameTest checks in full.
        host.run("tick 40");
        host.run("items");
        assertTrue(host.output().stream().anyMatch(l -> l.contains("minecraft:torch x1 \"Torch (1/")), host.output().toString());
    }

    @Test
    void dropHalvesTheStackRoundingUp() {
        host.run("join Hal");
        class_3222 hal = host.player("Hal");
        // Each pair is {stack size handed in, count on the returned entity}: 5 gives 3, 2 gives 1,
        // and 1 stays 1 rather than 0, so the count is halved and rounded up.
        for (int[] c : new int[][] {{5, 3}, {2, 1}, {1, 1}}) {
            class_1542 dropped = hal.method_7329(new class_1799(class_1802.field_8598, c[0]), false, true);
            assertEquals(c[1], dropped.method_6983().method_7947());
            // The returned entity must be the very object the world holds under its id, not an
            // equal copy.
            assertSame(dropped, host.server().world().method_8469(dropped.method_5628()));
        }
    }
}
