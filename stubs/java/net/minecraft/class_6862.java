// Stand-in for Minecraft 1.21.1's class_6862 (TagKey); Minecraft is not served by any package
// registry here.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
