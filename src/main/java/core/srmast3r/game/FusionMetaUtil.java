/*
 * Stores fusion state (a fused flag, a level and a max) as three keys in a stack's custom
 * compound, and appends a (level/max) suffix to the stack's name. Readers treat a missing, empty
 * or wrongly typed tag as not fused, with level 0 and max 0. apply writes all three keys and the
 * suffix together.
 */
package core.srmast3r.game;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class FusionMetaUtil {
    private FusionMetaUtil() {}

    private static final String K_FUSED = "infite_fused";
    private static final String K_LVL = "infite_lvl";
    private static final String K_MAX = "infite_max";

    public static boolean isFused(class_1799 s) {
        class_2487 c = getCustom(s);
        return c != null && c.method_10577(K_FUSED);
    }

    public static int getLevel(class_1799 s) {
        class_2487 c = getCustom(s);
        // 3 = int tag type
        return (c != null && c.method_10573(K_LVL, 3)) ? c.method_10550(K_LVL) : 0;
    }

    public static int getMax(class_1799 s) {
        class_2487 c = getCustom(s);
        return (c != null && c.method_10573(K_MAX, 3)) ? c.method_10550(K_MAX) : 0;
    }

    /**
     * One above the higher input level: levels 2 and 5 give 6, and two unfused stacks give 1.
     */
    public static int nextLevelFrom(class_1799 a, class_1799 b) {
        int la = getLevel(a), lb = getLevel(b);
        return Math.max(la, lb) + 1;
    }

    /**
     * Unfused inputs count as 0, so two unfused stacks give max 0, which wouldBreak treats as
     * unlimited.
     */
    public static int nextMaxFrom(class_1799 a, class_1799 b) {
        int ma = getMax(a), mb = getMax(b);
        return Math.max(ma, mb); // keep the stronger lineage
    }

    /** Random max variable per fusion: 3..8 (nice spread) */
    public static int rollMaxVariable() {
        // Depends on the clock, so unlike Combiner's results it can differ between calls.
        long t = System.nanoTime();
        int r = (int)(Math.abs(t) % 6L);
        return 3 + r; // 3..8
    }

    /** WOULD_BREAK if nextLevel > max AND max > 0 */
    public static boolean wouldBreak(class_1799 fused, int nextLevel) {
        // A max of 0 or below means no limit. With max 5, nextLevel 6 breaks and nextLevel 5 does
        // not.
        int max = getMax(fused);
        if (max <= 0) return false;
        return nextLevel > max;
    }

    public static void apply(class_1799 stack, int lvl, int max) {
        if (stack == null || stack.method_7960()) return;

        // setCustom writes the compound back afterwards, so this works whether or not
        // getOrCreateCustom returns a copy.
        class_2487 c = getOrCreateCustom(stack);
        c.method_10556(K_FUSED, true);
        c.method_10569(K_LVL, lvl);
        c.method_10569(K_MAX, max);
        setCustom(stack, c);

        // Append fusion info to the current name
        class_2561 newName = stack.method_7964()          // get the current name (includes base name + previous fusion appends)
                .method_27661()                                    // mutable copy
                .method_10852(class_2561.method_43470(" (" + lvl + "/" + max + ")"));  // Add the fusion suffix

        // Repeated applies stack suffixes: a name ending in (1/5), given level 2 and max 5,
        // becomes one ending in (1/5) (2/5).
        stack.method_57379(class_9334.field_49631, newName);
    }


    // ----------------- Component helpers -----------------

    private static class_2487 getCustom(class_1799 s) {
        if (s == null || s.method_7960()) return null;
        class_9279 comp = s.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (comp == null) return null;
        class_2487 nbt = comp.method_57461();
        // An empty compound is reported as absent, so readers see no fusion data.
        if (nbt == null || nbt.method_33133()) return null;
        return nbt;
    }

    private static class_2487 getOrCreateCustom(class_1799 s) {
        class_9279 comp = s.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = (comp == null) ? new class_2487() : comp.method_57461();
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    private static void setCustom(class_1799 s, class_2487 nbt) {
        s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
