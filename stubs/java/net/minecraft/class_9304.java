// Stand-in for Minecraft 1.21.1's class_9304 (ItemEnchantmentsComponent) and its class_9305
// builder: enchantment entries with levels. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    /** DEFAULT: no enchantments */
    public static final class_9304 field_49385 = new class_9304(Map.of());

    /**
     * No tooltip flag is kept, unlike Minecraft's component.
     */
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public Map<class_6880<class_1887>, Integer> levels() {
        return levels;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        levels.forEach((e, l) -> out.append(out.length() > 1 ? ", " : "").append(e.id()).append(' ').append(l));
        return out.append(']').toString();
    }

    /** ItemEnchantmentsComponent.Builder */
    public static final class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            this.levels = new LinkedHashMap<>(from.levels);
        }

        /** add: a level of 0 or below removes the enchantment */
        public void method_57550(class_6880<class_1887> enchantment, int level) {
            if (level > 0) levels.put(enchantment, level);
            else levels.remove(enchantment);
        }

        /** build */
        public class_9304 method_57549() {
            return new class_9304(levels);
        }
    }
}
