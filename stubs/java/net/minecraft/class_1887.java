// Stand-in for Minecraft 1.21.1's class_1887 (Enchantment); Minecraft is not served by any package
// registry here.
package net.minecraft;

public final class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel */
    public int method_8183() {
        return maxLevel;
    }
}
