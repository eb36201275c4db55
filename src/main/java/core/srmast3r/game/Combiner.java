/*
 * Maps an unordered pair of item ids plus a bonus level to one fused result without randomness, so
 * while the tables are unchanged the same inputs give the same output. init fills shared static
 * tables (a blacklist, hand-written pair recipes, a pool of every allowed item and a rare pool),
 * and it must run before getResult. getResult tries an exact recipe first, then rules built on
 * id-string tests, then a salted-hash rare roll, and finally a hash-indexed pick from the full
 * pool. Every hash is seeded from the order-independent pair key, so swapping the two inputs
 * changes nothing.
 */
package core.srmast3r.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Combiner {
    private Combiner() {}

    /**
     * Exact pair recipes keyed by key(a, b); a later add for the same pair, in either order,
     * replaces the earlier entry.
     */
    private static final Map<String, FusionResult> RECIPES = new HashMap<>();
    /**
     * Allowed item ids in the order the init loop visits them; fallback picks index into this list
     * by hash, so its size and order decide those results.
     */
    private static final List<class_2960> SAFE_POOL = new ArrayList<>();
    /**
     * Outputs for the bonus roll; holds only listed ids that passed the blacklist and method_10250
     * checks when init ran.
     */
    private static final List<class_2960> RARE_POOL = new ArrayList<>();
    /**
     * Ids that no result may be; consulted when the pools are built and again whenever a result is
     * sanitized or picked.
     */
    private static final Set<class_2960> BLACKLIST = new HashSet<>();

    /**
     * Rebuilds all four tables from scratch, so it can be called again. The blacklist must be
     * filled first because the pool loop and addRare consult it. The ToolMat lists are not rebuilt
     * here.
     */
    public static void init() {
        // Clearing first keeps a repeated init from duplicating pool entries.
        RECIPES.clear();
        SAFE_POOL.clear();
        RARE_POOL.clear();
        BLACKLIST.clear();

        // ================= BLACKLIST =================
        bl("minecraft:air");
        bl("minecraft:barrier");
        bl("minecraft:structure_void");
        bl("minecraft:command_block");
        bl("minecraft:repeating_command_block");
        bl("minecraft:chain_command_block");
        bl("minecraft:jigsaw");
        bl("minecraft:structure_block");
        bl("minecraft:debug_stick");

        // Few "cool" examples (safe, deterministic)
        add("minecraft:coal", "minecraft:stick", "minecraft:torch");
        // These pairs are looked up before any rule, so coal plus stick gives a torch even though
        // stick pairs otherwise yield tools. Outputs are not validated here; sanitize checks them
        // at lookup.
        add("minecraft:oak_planks", "minecraft:cobblestone", "minecraft:stone_axe");
        add("minecraft:diamond", "minecraft:coal", "minecraft:diamond_block");
        add("minecraft:lapis_ore", "minecraft:gold_ingot", "minecraft:wooden_pickaxe");

        // ================= SAFE POOL (ALL ITEMS) =================
        for (class_1792 it : class_7923.field_41178) {
            // Skipped by identity before its id is looked up, so it never enters the pool even
            // without a blacklist entry.
            if (it == class_1802.field_8162) continue;

            class_2960 id = class_7923.field_41178.method_10221(it);
            // Null ids are dropped, so the loop never stores a null entry.
            if (id == null) continue;
            if (BLACKLIST.contains(id)) continue;

            SAFE_POOL.add(id);
        }

        // Keeps the pool non-empty if the loop added nothing; the stick id added here skips the
        // blacklist check.
        if (SAFE_POOL.isEmpty()) {
            SAFE_POOL.add(class_2960.method_60655("minecraft", "stick"));
        }

        // ================= RARE POOL (used by the bonus chance) =================
        addRare("minecraft:netherite_ingot");
        addRare("minecraft:netherite_scrap");
        addRare("minecraft:elytra");
        addRare("minecraft:enchanted_book");
        addRare("minecraft:totem_of_undying");
        addRare("minecraft:trident");
        addRare("minecraft:diamond_block");
        addRare("minecraft:nether_star");
        addRare("minecraft:beacon");
        addRare("minecraft:heart_of_the_sea");
        addRare("minecraft:shulker_box");
        addRare("minecraft:ender_chest");
        addRare("minecraft:netherite_sword");
        addRare("minecraft:netherite_chestplate");
        addRare("minecraft:diamond_sword");
        addRare("minecraft:diamond_chestplate");
    }

    /**
     * An id that is blacklisted or fails method_10250 is silently dropped, so the pool can be
     * shorter than this list; duplicates are not filtered.
     */
    private static void addRare(String idStr) {
        class_2960 id = class_2960.method_60654(idStr);
        if (BLACKLIST.contains(id)) return;
        if (!class_7923.field_41178.method_10250(id)) return;
        RARE_POOL.add(id);
    }

    private static void bl(String idStr) {
        BLACKLIST.add(class_2960.method_60654(idStr));
    }

    /**
     * Registers an order-independent recipe. A blacklisted or unknown output is not rejected here;
     * getResult's sanitize turns it into stick.
     */
    private static void add(String a, String b, String out) {
        class_2960 ia = class_2960.method_60654(a);
        class_2960 ib = class_2960.method_60654(b);
        class_2960 io = class_2960.method_60654(out);

        RECIPES.put(key(ia, ib), new FusionResult.Vanilla(io));
    }

    /**
     * Builds the same string for (a, b) and (b, a) by putting the lexicographically smaller id
     * first: stick and coal give minecraft:coal+minecraft:stick because c sorts before s. Every
     * hash below is seeded from this string.
     */
    public static String key(class_2960 a, class_2960 b) {
        String sa = a.toString();
        String sb = b.toString();
        return (sa.compareTo(sb) <= 0) ? (sa + "+" + sb) : (sb + "+" + sa);
    }

    /**
     * Deterministic base result (no timestamps, no world seed randomness).
     * bonusLevel adds a deterministic "chance" to output rarer stuff.
     */
    public static FusionResult getResult(class_2960 a, class_2960 b, int bonusLevel) {
        // exact recipe wins
        FusionResult exact = RECIPES.get(key(a, b));
        // sanitize swaps an output that is null, blacklisted or fails method_10250 for stick.
        if (exact != null) return sanitize(exact);

        // rule-based recipes (strong, consistent results)
        FusionResult rule = ruleBased(a, b);
        // Rule outputs get the same check, since the rules name ids without validating them.
        if (rule != null) return sanitize(rule);

        // rare chance (only based on bonusLevel, deterministic)
        if (bonusLevel > 0 && !RARE_POOL.isEmpty()) {
            // Each bonus level adds four percentage points: level 3 gives 12, and level 9 would
            // give 36 but is capped to 35.
            int chance = Math.min(35, bonusLevel * 4); // cap ~35%
            // The roll is salted with the level, so raising the level redraws r rather than only
            // widening the window; for one pair, level 2 can hit while level 3 misses.
            int r = floorMod(stableHash32(key(a, b) + "#rare#" + bonusLevel), 100);
            if (r < chance) {
                // A separate salt makes the choice of item independent of the roll that granted
                // it. The picked id is not sanitized, since addRare already filtered it.
                int idx = floorMod(stableHash32(key(a, b) + "#rarePick#" + bonusLevel), RARE_POOL.size());
                class_2960 out = RARE_POOL.get(idx);
                return new FusionResult.Vanilla(out);
            }
        }

        // fallback pool
        return new FusionResult.Vanilla(pickFromPoolDeterministic(a, b));
    }

    /**
     * Any result whose id is null, blacklisted or fails method_10250 becomes stick. Vanilla is the
     * only permitted FusionResult, so the final fallback is reached only when res is null.
     */
    private static FusionResult sanitize(FusionResult res) {
        if (res instanceof FusionResult.Vanilla(class_2960 id)) {
            if (id == null) return new FusionResult.Vanilla(class_2960.method_60655("minecraft", "stick"));
            if (BLACKLIST.contains(id)) return new FusionResult.Vanilla(class_2960.method_60655("minecraft", "stick"));
            if (!class_7923.field_41178.method_10250(id)) return new FusionResult.Vanilla(class_2960.method_60655("minecraft", "stick"));
            return res;
        }
        // fallback
        return new FusionResult.Vanilla(class_2960.method_60655("minecraft", "stick"));
    }

    /**
     * While the pool is unchanged, a pair always lands on the same index; with 1000 entries, for
     * example, the index is floorMod(hash, 1000), which is 0 to 999.
     */
    private static class_2960 pickFromPoolDeterministic(class_2960 a, class_2960 b) {
        if (SAFE_POOL.isEmpty()) return class_2960.method_60655("minecraft", "stick");

        class_2960 id = SAFE_POOL.get(floorMod(stableHash32(key(a, b)), SAFE_POOL.size()));

        if (id == null || BLACKLIST.contains(id) || !class_7923.field_41178.method_10250(id)) {
            return class_2960.method_60655("minecraft", "stick");
        }
        return id;
    }

    // ==========================================================
    // Rule-based combos (COOL + "has sense" cases)
    // ==========================================================

    private static FusionResult ruleBased(class_2960 a, class_2960 b) {
        // Wood-like handle + ore/material => tools
        if (isStick(a) || isStick(b)) {
            // The non-stick side is the material. Stick plus stick uses stick itself, which
            // toolMatOf maps to WOOD, so the result is a wooden tool.
            class_2960 mat = isStick(a) ? b : a;

            // Material -> tool tier set
            ToolMat toolMat = toolMatOf(mat);
            // Any recognised material yields a tool of its own tier; for example, stick plus
            // iron_ingot picks one of the iron tools by hash. Each branch uses its own salt, so
            // picks in different branches are uncorrelated.
            if (toolMat != null) {
                return new FusionResult.Vanilla(pickDeterministic(toolMat.tools(), key(a, b) + "#tool"));
            }

            // fallback for ores etc.
            if (isOre(mat)) {
                // Ores carry no tool material, so stick plus any ore, including ancient_debris,
                // falls back to a stone tool.
                return new FusionResult.Vanilla(pickDeterministic(ToolMat.STONE.tools(), key(a, b) + "#stoneTool")); // safe
            }

            if (isPlanks(mat)) {
                return new FusionResult.Vanilla(pickDeterministic(ToolMat.WOOD.tools(), key(a, b) + "#woodTool"));
            }

            if (isStoneLike(mat)) {
                return new FusionResult.Vanilla(pickDeterministic(ToolMat.STONE.tools(), key(a, b) + "#stoneTool2"));
            }
        }

        // Two tool materials => armor (same tier) or gear of the better tier
        ToolMat ta = toolMatOf(a);
        ToolMat tb = toolMatOf(b);
        // A stick paired with an unmatched item also reaches this test, but the other side then
        // has no material, so the test fails.
        if (ta != null && tb != null) {
            // Same tier gives armor of that tier; for example, iron_ingot plus iron_block gives an
            // iron armor piece.
            if (ta == tb) {
                // same material: armor pool
                return new FusionResult.Vanilla(pickDeterministic(ta.armor(), key(a, b) + "#armor"));
            }

            // mixed tiers: give progression
            ToolMat top = (ta.tier >= tb.tier) ? ta : tb;
            // The higher tier number wins, so gold (4) outranks iron (3). For example, iron_ingot
            // plus diamond uses DIAMOND, and the hash picks tools when r is 0..69 (about 70% of
            // pairs) and armor otherwise.
            int r = floorMod(stableHash32(key(a, b) + "#mix"), 100);
            if (r < 70) {
                return new FusionResult.Vanilla(pickDeterministic(top.tools(), key(a, b) + "#bestTool"));
            } else {
                return new FusionResult.Vanilla(pickDeterministic(top.armor(), key(a, b) + "#bestArmor"));
            }
        }

        // Ore + Ore => ingots
        if (isOre(a) && isOre(b)) {
            // a few cool nudges
            if (is(a, "minecraft:iron_ore") || (is(b, "minecraft:iron_ore"))) return vanilla("minecraft:iron_ingot");
            if (is(a, "minecraft:gold_ore") || (is(b, "minecraft:gold_ore"))) return vanilla("minecraft:gold_ingot");
            if (is(a, "minecraft:diamond_ore") || (is(b, "minecraft:diamond_ore"))) return vanilla("minecraft:diamond");
            if (is(a, "minecraft:lapis_ore") || (is(b, "minecraft:lapis_ore"))) return vanilla("minecraft:lapis_lazuli");
            if (is(a, "minecraft:redstone_ore") || (is(b, "minecraft:redstone_ore"))) return vanilla("minecraft:redstone");
            // Earlier checks win in order, so iron_ore plus diamond_ore gives iron_ingot. Only
            // those exact ids match, so any other ore pair, including deepslate_iron_ore with
            // coal_ore, ends here as coal.
            return vanilla("minecraft:coal");
        }

        // Food + Food => golden apple
        if (isFoodish(a) && isFoodish(b)) {
            // Matching is by substring of the whole id, so golden_apple, baked_potato and
            // poisonous_potato all count. Any two of them, including the same item twice, give a
            // golden apple.
            return vanilla("minecraft:golden_apple");
        }

        // Null sends getResult on to the rare roll and then to the pool.
        return null;
    }

    /**
     * Indexes the list by the salted hash. An empty list, which occurs when every tier id was
     * filtered out, or a bad entry gives stick.
     */
    private static class_2960 pickDeterministic(List<class_2960> list, String saltKey) {
        if (list == null || list.isEmpty()) return class_2960.method_60655("minecraft", "stick");
        class_2960 id = list.get(floorMod(stableHash32(saltKey), list.size()));
        if (id == null || BLACKLIST.contains(id) || !class_7923.field_41178.method_10250(id)) {
            return class_2960.method_60655("minecraft", "stick");
        }
        return id;
    }

    /**
     * Tier numbers order materials for mixed pairs. Each list is built once, when the enum is
     * first used, against the blacklist as it stands then, so the lists reflect the blacklist only
     * if init ran first, and later init calls do not refresh them.
     */
    private enum ToolMat {
        WOOD(1,
                ids("minecraft:wooden_sword", "minecraft:wooden_pickaxe", "minecraft:wooden_axe", "minecraft:wooden_shovel", "minecraft:wooden_hoe"),
                ids("minecraft:leather_helmet", "minecraft:leather_chestplate", "minecraft:leather_leggings", "minecraft:leather_boots")
        ),
        STONE(2,
                ids("minecraft:stone_sword", "minecraft:stone_pickaxe", "minecraft:stone_axe", "minecraft:stone_shovel", "minecraft:stone_hoe"),
                ids("minecraft:chainmail_helmet", "minecraft:chainmail_chestplate", "minecraft:chainmail_leggings", "minecraft:chainmail_boots")
        ),
        IRON(3,
                ids("minecraft:iron_sword", "minecraft:iron_pickaxe", "minecraft:iron_axe", "minecraft:iron_shovel", "minecraft:iron_hoe"),
                ids("minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots")
        ),
        GOLD(4,
                ids("minecraft:golden_sword", "minecraft:golden_pickaxe", "minecraft:golden_axe", "minecraft:golden_shovel", "minecraft:golden_hoe"),
                ids("minecraft:golden_helmet", "minecraft:golden_chestplate", "minecraft:golden_leggings", "minecraft:golden_boots")
        ),
        DIAMOND(5,
                ids("minecraft:diamond_sword", "minecraft:diamond_pickaxe", "minecraft:diamond_axe", "minecraft:diamond_shovel", "minecraft:diamond_hoe"),
                ids("minecraft:diamond_helmet", "minecraft:diamond_chestplate", "minecraft:diamond_leggings", "minecraft:diamond_boots")
        ),
        NETHERITE(6,
                ids("minecraft:netherite_sword", "minecraft:netherite_pickaxe", "minecraft:netherite_axe", "minecraft:netherite_shovel", "minecraft:netherite_hoe"),
                ids("minecraft:netherite_helmet", "minecraft:netherite_chestplate", "minecraft:netherite_leggings", "minecraft:netherite_boots")
        );

        final int tier;
        final List<class_2960> tools;
        final List<class_2960> armor;

        ToolMat(int tier, List<class_2960> tools, List<class_2960> armor) {
            this.tier = tier;
            this.tools = tools;
            this.armor = armor;
        }

        List<class_2960> tools() { return tools; }
        List<class_2960> armor() { return armor; }
    }

    /**
     * Parses and filters in one pass, dropping blacklisted ids and any that fail method_10250, so
     * a tier can end up with fewer entries than listed.
     */
    private static List<class_2960> ids(String... names) {
        List<class_2960> out = new ArrayList<>(names.length);
        for (String n : names) {
            class_2960 id = class_2960.method_60654(n);
            if (BLACKLIST.contains(id)) continue;
            if (!class_7923.field_41178.method_10250(id)) continue;
            out.add(id);
        }
        return out;
    }

    /**
     * Checks run in order: exact material ids, then planks and the _log and _wood suffixes, then
     * stone-like ids, then leather and chain. For example, oak_log maps to WOOD, while null or
     * unmatched ids give null.
     */
    private static ToolMat toolMatOf(class_2960 id) {
        if (id == null) return null;

        String s = id.toString();
        // direct materials
        if (s.equals("minecraft:netherite_ingot") || s.equals("minecraft:netherite_scrap")) return ToolMat.NETHERITE;
        else if (s.equals("minecraft:diamond") || s.equals("minecraft:diamond_block")) return ToolMat.DIAMOND;
        else if (s.equals("minecraft:iron_ingot") || s.equals("minecraft:iron_block") || s.equals("minecraft:iron_nugget")) return ToolMat.IRON;
        else if (s.equals("minecraft:gold_ingot") || s.equals("minecraft:gold_block") || s.equals("minecraft:gold_nugget")) return ToolMat.GOLD;

        // wood-ish / stone-ish
        if (isPlanks(id) || s.endsWith("_log") || s.endsWith("_wood") || s.equals("minecraft:stick")) return ToolMat.WOOD;
        if (isStoneLike(id)) return ToolMat.STONE;

        // utility
        if (s.equals("minecraft:leather")) return ToolMat.WOOD;
        if (s.equals("minecraft:chain")) return ToolMat.STONE;

        return null;
    }

    private static boolean isStick(class_2960 id) {
        return is(id, "minecraft:stick");
    }

    /**
     * Compares the full namespaced string, so minecraft:stick matches but a bare "stick" does not;
     * null gives false.
     */
    private static boolean is(class_2960 id, String s) {
        return id != null && id.toString().equals(s);
    }

    /**
     * The id is not validated here; ruleBased results pass through sanitize in getResult.
     */
    private static FusionResult vanilla(String idStr) {
        return new FusionResult.Vanilla(class_2960.method_60654(idStr));
    }

    /**
     * A suffix test on the whole id, so an *_ore id in any namespace counts, plus the one listed
     * exception.
     */
    private static boolean isOre(class_2960 id) {
        if (id == null) return false;
        String s = id.toString();
        return s.endsWith("_ore") || s.endsWith("_deepslate_ore") || s.equals("minecraft:ancient_debris");
    }

    private static boolean isPlanks(class_2960 id) {
        return id != null && id.toString().endsWith("_planks");
    }

    private static boolean isStoneLike(class_2960 id) {
        if (id == null) return false;
        String s = id.toString();
        return s.equals("minecraft:cobblestone")
                || s.equals("minecraft:stone")
                || s.equals("minecraft:deepslate")
                || s.equals("minecraft:cobbled_deepslate")
                || s.equals("minecraft:blackstone");
    }

    private static boolean isFoodish(class_2960 id) {
        if (id == null) return false;
        String s = id.toString();
        // very loose: any common food item ids
        return s.contains("apple") || s.contains("bread") || s.contains("beef") || s.contains("pork") || s.contains("chicken")
                || s.contains("carrot") || s.contains("potato") || s.contains("cookie");
    }

    /**
     * Mixes in UTF-16 chars rather than bytes and wraps on int overflow. The result is often
     * negative, which is why every caller passes it through floorMod.
     */
    private static int stableHash32(String s) {
        int h = 0x811C9DC5; // FNV-1a 32
        for (int i = 0; i < s.length(); i++) {
            h ^= s.charAt(i);
            h *= 0x01000193;
        }
        return h;
    }

    /**
     * Unlike %, this never returns a negative index: for floorMod(-7, 5), -7 % 5 is -2, and the
     * method returns 3. mod must be positive; callers rule out empty lists first.
     */
    private static int floorMod(int x, int mod) {
        int r = x % mod;
        return r < 0 ? r + mod : r;
    }
}
