// Stand-in for Minecraft 1.21.1's class_9331 (ComponentType); Minecraft is not served by any
// package registry here.
package net.minecraft;

public record class_9331<T>(String name) {
}
