/*
 * Drives the combiner HUD end to end. InfiteS2CSender calls on the server side are followed by one
 * simulated client frame, and the test reads back the draw lines that frame printed. It checks the
 * three item icons with their slot textures and the + and = signs, the horizontal limit on every
 * draw, and how clear, disable, enable, toggle and reset decide whether anything is drawn. Every
 * step shares one Host and one player, so each assertion depends on the HUD state that the earlier
 * steps left behind.
 */
package core.srmast3r.client.hud;

import static org.junit.jupiter.api.Assertions.*;

import core.srmast3r.networking.InfiteS2CSender;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CombinerHudTest {
    static final Host host = Host.start();

    static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    /** One client frame; the draws it printed. */
    static List<String> frame() {
        int mark = host.output().size();
        host.run("hud");
        // The first line hud prints is the draw count, as in "[hud] 8 draws", so starting at mark
        // + 1 leaves only the individual draws; a frame with nothing drawn gives an empty list.
        return host.output().subList(mark + 1, host.output().size());
    }

    static List<String> items(List<String> draws) {
        // Draw lines read "[hud] item <id> ...", so token 2 after splitting on spaces is the item
        // id.
        return draws.stream().filter(d -> d.startsWith("[hud] item ")).map(d -> d.split(" ")[2]).toList();
    }

    @Test
    void payloadsReachTheHudThroughTheCodec() {
        host.run("join Steve op");
        class_3222 steve = host.player("Steve");

        InfiteS2CSender.sendCombinerHud(steve, id("coal"), id("stick"), id("torch"));
        List<String> draws = frame();
        assertEquals(List.of("minecraft:coal", "minecraft:stick", "minecraft:torch"), items(draws));
        assertEquals(3, draws.stream().filter(d -> d.startsWith("[hud] texture infite-items:textures/gui/slot.png")).count());
        assertTrue(draws.stream().anyMatch(d -> d.startsWith("[hud] text \"+\"")) && draws.stream().anyMatch(d -> d.startsWith("[hud] text \"=\"")));
        for (String d : draws) {
            // Splitting the part after " at " on space, comma and x yields the numbers of the
            // draw's placement. The first plus the fourth must not exceed 143, which is 480 / 2 -
            // 91 - 6.
            String[] at = d.split(" at ")[1].split("[ ,x]");
            assertTrue(Double.parseDouble(at[0]) + Double.parseDouble(at[3]) <= 480 / 2 - 91 - 6, d);
        }

        InfiteS2CSender.hudClear(steve);
        assertTrue(frame().isEmpty());

        InfiteS2CSender.sendCombinerHud(steve, id("coal"), id("stick"), id("torch"));
        // Disabling after a send hides the payload without discarding it: enable then brings back
        // all 8 draws.
        InfiteS2CSender.hudDisable(steve);
        assertTrue(frame().isEmpty());
        InfiteS2CSender.hudEnable(steve);
        // 8 draws are the three slot textures, the three item icons, and the + and = texts.
        assertEquals(8, frame().size());
        InfiteS2CSender.hudToggle(steve);
        assertTrue(frame().isEmpty());
        InfiteS2CSender.hudToggle(steve);
        assertEquals(8, frame().size());

        InfiteS2CSender.hudDisable(steve);
        // Reset after a disable turns drawing back on, since the send below draws without an
        // enable. It also drops the earlier payload, so this frame is empty.
        InfiteS2CSender.hudReset(steve);
        assertTrue(frame().isEmpty());
        // EMPTY and null both leave their slot without an item: only coal gets an item draw, yet
        // all three slot textures are still drawn.
        InfiteS2CSender.sendCombinerHud(steve, id("coal"), InfiteS2CSender.EMPTY, null);
        draws = frame();
        assertEquals(List.of("minecraft:coal"), items(draws));
        assertEquals(3, draws.stream().filter(d -> d.startsWith("[hud] texture")).count());
    }
}
