// Stand-in for Minecraft 1.21.1's class_1935 (ItemConvertible); Minecraft is not served by any
// package registry here.
package net.minecraft;

public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
