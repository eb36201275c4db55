// Stand-in for Minecraft 1.21.1's class_7924 (RegistryKeys); Minecraft is not served by any package
// registry here.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    /** ENCHANTMENT */
    public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>(class_2960.method_60655("minecraft", "enchantment"));
}
