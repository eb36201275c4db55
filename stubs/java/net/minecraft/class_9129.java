// Stand-in for Minecraft 1.21.1's class_9129 (RegistryByteBuf); Minecraft is not served by any
// package registry here.
package net.minecraft;

/**
 * Carries no registry manager, unlike Minecraft's.
 */
public class class_9129 extends class_2540 {
}
