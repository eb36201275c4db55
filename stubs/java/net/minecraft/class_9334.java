// Stand-in for Minecraft 1.21.1's class_9334 (DataComponentTypes); Minecraft is not served by any
// package registry here.
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
    /** STORED_ENCHANTMENTS */
    public static final class_9331<class_9304> field_49643 = new class_9331<>("minecraft:stored_enchantments");
}
