// Stand-in for Minecraft 1.21.1's class_2390 (DustParticleEffect); Minecraft is not served by any
// package registry here.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f color, float scale) implements class_2394 {
    @Override
    public String toString() {
        return "minecraft:dust " + color.x + " " + color.y + " " + color.z + " " + scale;
    }
}
