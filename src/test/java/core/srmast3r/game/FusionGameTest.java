/*
 * Plays the fusion mechanic in a live Host: a player drops two stacks, the server ticks, and the
 * test finds the result by its infite-items:fused_entity tag. The tests cover a plain pair fusing
 * into a level-one torch along with its chat, sound, particles and HUD, and fused inputs that
 * raise the level or break past their max. They also cover drops that do not pair, an infite_id
 * override, and an enchanted-book result with its announcement. Each test after the first moves
 * its own player to a separate z (30, 60, 90, 120), and counts of fused entities are compared as
 * differences, because all tests share one world.
 */
package core.srmast3r.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9636;

import org.junit.jupiter.api.Test;

class FusionGameTest {
    static final Host host = Host.start();
    static final String FUSED = "infite-items:fused_entity";

    static {
        host.run("join Steve op");
    }

    static class_3222 join(String name, int z) {
        host.run("join " + name);
        // The teleport happens before the player is returned, so the first drop already lands at
        // the new z.
        host.run("tp " + name + " 0 65 " + z);
        return host.player(name);
    }

    static class_1799 stack(String path, int lvl, int max) {
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", path)));
        // Level 0 means a plain stack with no fusion data; a positive level writes both level and
        // max.
        if (lvl > 0) FusionMetaUtil.apply(s, lvl, max);
        return s;
    }

    /** Item entities in the world with this item id, newest last. */
    static List<class_1542> items(String path) {
        return host.server().world().entities().stream().filter(e -> e instanceof class_1542 i
                && class_7923.field_41178.method_10221(i.method_6983().method_7909()).getPath().equals(path)).map(e -> (class_1542) e).toList();
    }

    /** The player drops both stacks, the server ticks; the fusion's result entity, or null. */
    static class_1542 fuse(class_3222 p, class_1799 a, class_1799 b) {
        // The highest entity id present before the drops; only a tagged entity with a larger id
        // counts as this fusion's result. An empty world gives 0.
        int last = host.server().world().entities().stream().mapToInt(class_1297::method_5628).max().orElse(0);
        p.method_7329(a, false, true);
        p.method_7329(b, false, true);
        host.run("tick 40");
        return host.server().world().entities().stream().filter(e -> e.method_5628() > last && e.commandTags().contains(FUSED))
                .map(e -> (class_1542) e).findFirst().orElse(null);
    }

    @Test
    void plainPairFusesMidwayWithLevelOne() {
        class_3222 steve = host.player("Steve");
        int mark = host.output().size();
        host.run("drop Steve minecraft:coal 1");
        // Moving Steve one block along x between the two drops puts the inputs apart, and the
        // torch is then expected midway, at x 0.5.
        host.run("tp Steve 1 65 0");
        host.run("drop Steve minecraft:stick 1");
        host.run("tick 40");
        host.run("hud");
        class_1542 torch = items("torch").getFirst();
        int max = FusionMetaUtil.getMax(torch.method_6983());
        // A fresh fusion's max is expected somewhere from 3 to 8.
        assertTrue(max >= 3 && max <= 8);
        assertEquals(1, FusionMetaUtil.getLevel(torch.method_6983()));
        assertEquals("Torch (1/" + max + ")", torch.method_6983().method_7964().getString());
        assertEquals(0.5, torch.method_23317(), 1e-9);
        assertTrue(torch.commandTags().contains(FUSED));
        // Both inputs are consumed by the fusion.
        assertTrue(items("coal").isEmpty() && items("stick").isEmpty());
        assertTrue(steve.received().contains("chat: ¡Fusión creada! (Torch 1/" + max + ")"));
        assertTrue(steve.received().stream().anyMatch(l -> l.contains("Steve ha fusionado Coal + Stick = Torch (1/" + max + ")")));
        // The sound line records volume then pitch: levelup at 0.6 and 1.35.
        assertTrue(steve.received().contains("sound: minecraft:entity.player.levelup 0.6 1.35"));
        List<String> out = host.output().subList(mark, host.output().size());
        // 18 happy_villager particles at x 0.50, y 65.15, z 0.00.
        assertTrue(out.contains("[world] particles: minecraft:happy_villager 0.50 65.15 0.00 18"));
        // The fusion also sends the HUD the two inputs and then the result, in that order.
        assertEquals(List.of("minecraft:coal", "minecraft:stick", "minecraft:torch"),
                out.stream().filter(l -> l.startsWith("[hud] item ")).map(l -> l.split(" ")[2]).toList());
    }

    @Test
    void fusedInputsRaiseTheLevelOrBreakPastTheirMax() {
        class_3222 p = join("Breaker", 30);
        long fused = fusedCount();
        // Gravel at level 3 of max 3 breaks on its next fusion. Its custom name holds a backslash,
        // < and >, which must reach chat exactly as written.
        class_1799 renamed = stack("gravel", 3, 3);
        renamed.method_57379(class_9334.field_49631, class_2561.method_43470("a\\<b> -> c"));
        class_1542 gravel = p.method_7329(renamed, false, true);
        class_1542 sand = p.method_7329(stack("sand", 0, 0), false, true);
        host.run("tick 40");
        // The broken gravel entity is removed, sand stays as a single waiting item, and no fused
        // entity is created.
        assertFalse(gravel.method_5805());
        assertTrue(sand.method_5805() && sand.method_6983().method_7947() == 1);
        assertEquals(fused, fusedCount());
        assertTrue(p.received().stream().anyMatch(l -> l.contains("a\\<b> -> c se ha roto")));

        // Levels 2 and 1 give level 3, one above the higher; maxes 5 and 7 give 7, the larger.
        class_1799 out = fuse(p, stack("glass", 2, 5), stack("feather", 1, 7)).method_6983();
        assertEquals(3, FusionMetaUtil.getLevel(out));
        assertEquals(7, FusionMetaUtil.getMax(out));
    }

    @Test
    void aFarOrLateOrThirdDropStartsANewFirstIngredient() {
        class_3222 p = join("Starter", 60);
        long fused = fusedCount();
        p.method_7329(stack("string", 0, 0), false, true);
        host.run("tp Starter 16 65 60");
        p.method_7329(stack("egg", 0, 0), false, true); // 16 blocks away
        host.run("tick 240"); // the egg waits past 200 ticks
        p.method_7329(stack("dirt", 0, 0), false, true);
        p.method_7329(stack("sand", 0, 0), false, true);
        p.method_7329(stack("glass", 0, 0), false, true); // a third drop while dirt + sand wait
        host.run("tick 40");
        // None of the five drops so far has produced a fusion.
        assertEquals(fused, fusedCount());
        p.method_7329(stack("gravel", 0, 0), false, true);
        host.run("tick 40");
        // One more drop, gravel, is enough for exactly one fusion to appear.
        assertEquals(fused + 1, fusedCount());
    }

    static long fusedCount() {
        // Counts tagged entities left by every test in the shared world, so callers compare before
        // and after.
        return host.server().world().entities().stream().filter(e -> e.commandTags().contains(FUSED)).count();
    }

    @Test
    void infiteIdFusesAsThatId() {
        join("Tagger", 90);
        // The fourth token gives the dirt an infite_id of minecraft:coal, so paired with a stick
        // it yields a torch as coal would.
        host.run("drop Tagger minecraft:dirt 1 minecraft:coal");
        host.run("drop Tagger minecraft:stick 1");
        host.run("tick 40");
        // Comparing method_23321 with 90, the z this player was moved to, tells this torch apart
        // from torches made by earlier tests.
        assertTrue(items("torch").stream().anyMatch(t -> t.method_23321() == 90));
    }

    @Test
    void rareEnchantedBookIsStableAndAnnouncedOnce() {
        class_3222 p = join("Reader", 120);
        class_2960 a = null, b = null;
        // Tries eight base ids against every registered item and keeps the first pair whose
        // bonus-1 result is a Vanilla enchanted_book; the b == null check stops later matches from
        // overwriting it.
        for (class_2960 x : List.of("dirt", "sand", "gravel", "glass", "string", "feather", "egg", "beacon").stream().map(class_2960::method_60654).toList()) {
            for (var y : class_7923.field_41178) {
                class_2960 yid = class_7923.field_41178.method_10221(y);
                if (b == null && Combiner.getResult(x, yid, 1).equals(new FusionResult.Vanilla(class_2960.method_60654("enchanted_book")))) {
                    a = x;
                    b = yid;
                }
            }
        }
        List<String> books = new ArrayList<>();
        // max runs from 2 to 41 and the level-1 input's max is capped at 40, so the last two
        // rounds use the same 1/40 input and each gives a 2/40 result.
        for (int max = 2; max <= 41; max++) {
            if (max == 41) host.run("tick 200"); // past the global repeat block: only the player's own stays
            class_1799 book = fuse(p, stack(a.getPath(), 1, Math.min(max, 40)), stack(b.getPath(), 0, 0)).method_6983();
            var levels = book.method_57825(class_9334.field_49643, class_9304.field_49385).levels();
            assertEquals(1, levels.size());
            var entry = levels.keySet().iterator().next();
            assertFalse(entry.method_40220(class_9636.field_51551));
            // Each book holds exactly one enchantment, outside the class_9636.field_51551 tag, at
            // a level from 1 up to that enchantment's method_8183.
            assertTrue(levels.get(entry) >= 1 && levels.get(entry) <= entry.comp_349().method_8183());
            books.add(levels.toString());
        }
        assertEquals(books.get(books.size() - 2), books.getLast()); // the same fusion twice in a row
        // Although the 2/40 fusion happened twice, the player saw its announcement only once.
        assertEquals(1, p.received().stream().filter(l -> l.contains("Reader ha fusionado") && l.contains("(2/40)")).count());
    }
}
