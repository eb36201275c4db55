// Stand-in for Minecraft 1.21.1's class_1937 (World); Minecraft is not served by any package
// registry here.
package net.minecraft;

public abstract class class_1937 {
    /** isClient */
    public final boolean field_9236;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }
}
