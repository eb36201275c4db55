/*
 * Checks the fusion rules without a running server. It covers Combiner.getResult for fixed recipes
 * and for pairs with no rule, the level and max that FusionMetaUtil stores on a stack, and the id
 * NbtItemUtil reads from an infite_id entry. Combiner.init runs once before all tests, so
 * getResult can then be called directly with minecraft ids and a bonus.
 */
package core.srmast3r.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FusionRulesTest {

    @BeforeAll
    static void init() {
        Combiner.init();
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    static String result(String a, String b, int bonus) {
        // The cast expects a Vanilla result for every pair used here; any other FusionResult kind
        // fails with ClassCastException.
        FusionResult.Vanilla v = (FusionResult.Vanilla) Combiner.getResult(id(a), id(b), bonus);
        return v.id().getPath();
    }

    static class_1799 stack(String path) {
        return new class_1799(class_7923.field_41178.method_10223(id(path)));
    }

    @Test
    void combinerRules() {
        assertEquals("torch", result("coal", "stick", 0));
        // The order of the two inputs does not matter for this rule.
        assertEquals("torch", result("stick", "coal", 0));
        // Some rules pick from a family: stick with iron_ingot gives one of five iron tools, and
        // iron_ingot with iron_block gives one of four iron armour pieces.
        assertTrue(List.of("iron_sword", "iron_pickaxe", "iron_axe", "iron_shovel", "iron_hoe").contains(result("stick", "iron_ingot", 0)));
        assertTrue(result("iron_ingot", "iron_block", 0).matches("iron_(helmet|chestplate|leggings|boots)"));
        assertTrue(result("iron_ingot", "diamond", 0).startsWith("diamond_"));
        assertEquals("iron_ingot", result("iron_ore", "coal_ore", 0));
        assertEquals("golden_apple", result("apple", "bread", 0));
    }

    @Test
    void unruledPairsAreStableRegisteredAndRareOnlyWithBonus() {
        List<String> rare = List.of("netherite_ingot", "netherite_scrap", "elytra", "enchanted_book", "totem_of_undying",
                "trident", "diamond_block", "nether_star", "beacon", "heart_of_the_sea", "shulker_box", "ender_chest",
                "netherite_sword", "netherite_chestplate", "diamond_sword", "diamond_chestplate");
        List<String> plain = List.of("dirt", "sand", "gravel", "glass", "string", "feather", "egg", "torch", "beacon", "elytra");
        int rareHits = 0;
        // Every ordered pair of the ten ids is checked, an id with itself included: 100 pairs in
        // all.
        for (String a : plain) {
            for (String b : plain) {
                String base = result(a, b, 0);
                // Whatever a pair gives must be a registered item id.
                assertTrue(class_7923.field_41178.method_10250(id(base)));
                assertEquals(base, result(b, a, 0));
                String bonus = result(a, b, 9);
                // A bonus of 9 gives the same answer on repeated calls. Where it differs from the
                // bonus-0 result it must be one of the rare ids, and at least one of the 100 pairs
                // must differ.
                assertEquals(bonus, result(a, b, 9));
                if (!bonus.equals(base)) {
                    assertTrue(rare.contains(bonus), bonus);
                    rareHits++;
                }
            }
        }
        assertTrue(rareHits > 0);
    }

    @Test
    void fusionMeta() {
        class_1799 a = stack("coal");
        FusionMetaUtil.apply(a, 2, 5);
        assertTrue(FusionMetaUtil.isFused(a));
        assertEquals(2, FusionMetaUtil.getLevel(a));
        assertEquals(5, FusionMetaUtil.getMax(a));
        // The display name gains a "(level/max)" suffix: "Coal (2/5)".
        assertEquals("Coal (2/5)", a.method_7964().getString());

        class_1799 b = stack("stick");
        FusionMetaUtil.apply(b, 4, 8);
        class_1799 plain = stack("stick");
        // The next level is one above the higher input level: max(2, 4) + 1 = 5, and two plain
        // stacks count as 0, giving 1. The next max is the larger max, 8, and 0 when neither input
        // is fused.
        assertEquals(5, FusionMetaUtil.nextLevelFrom(a, b));
        assertEquals(8, FusionMetaUtil.nextMaxFrom(a, b));
        assertEquals(1, FusionMetaUtil.nextLevelFrom(plain, plain));
        assertEquals(0, FusionMetaUtil.nextMaxFrom(plain, plain));

        // A stack breaks only when the next level exceeds its max: 5 on a 2/5 stack is fine, 6
        // breaks, and a plain stack does not break even at 100.
        assertFalse(FusionMetaUtil.wouldBreak(a, 5));
        assertTrue(FusionMetaUtil.wouldBreak(a, 6));
        assertFalse(FusionMetaUtil.wouldBreak(plain, 100));
    }

    @Test
    void infiteIdOverridesTheItemIdUnlessBlankOrMalformed() {
        class_1799 s = stack("coal");
        assertEquals(id("coal"), NbtItemUtil.getEffectiveId(s));
        NbtItemUtil.setInfiteId(s, id("diamond"));
        assertEquals(id("diamond"), NbtItemUtil.getEffectiveId(s));
        // A blank value and one that is not a valid id are both ignored, and the item's own id is
        // used.
        for (String raw : List.of(" ", "Not An Id")) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("infite_id", raw);
            // Writes the raw string straight into the field_49628 component, bypassing the
            // validation in setInfiteId.
            s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            assertEquals(id("coal"), NbtItemUtil.getEffectiveId(s));
        }
        // A stack of class_1802.field_8162 has no effective id at all and gives null.
        assertNull(NbtItemUtil.getEffectiveId(new class_1799(class_1802.field_8162)));
    }
}
