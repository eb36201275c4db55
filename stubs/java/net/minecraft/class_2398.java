// Stand-in for Minecraft 1.21.1's class_2398 (ParticleTypes); Minecraft is not served by any
// package registry here.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    /** HAPPY_VILLAGER */
    public static final class_2394 field_11211 = new class_2394() {
        @Override
        public String toString() {
            return "minecraft:happy_villager";
        }
    };
}
