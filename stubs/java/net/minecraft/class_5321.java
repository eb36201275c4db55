// Stand-in for Minecraft 1.21.1's class_5321 (RegistryKey); Minecraft is not served by any package
// registry here.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
