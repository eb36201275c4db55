// Stand-in for Minecraft 1.21.1's class_9636 (EnchantmentTags); Minecraft is not served by any
// package registry here.
package net.minecraft;

public final class class_9636 {
    private class_9636() {}

    /** CURSE */
    public static final class_6862<class_1887> field_51551 = new class_6862<>(class_2960.method_60655("minecraft", "curse"));
}
