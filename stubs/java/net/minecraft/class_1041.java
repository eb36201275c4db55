// Stand-in for Minecraft 1.21.1's class_1041 (Window), 480 x 270 scaled pixels. Minecraft is not
// served by any package registry here.
package net.minecraft;

public class class_1041 {
    /** getScaledWidth */
    public int method_4486() {
        // Fixed; Minecraft's scaled width follows the window size and GUI scale.
        return 480;
    }

    /** getScaledHeight */
    public int method_4502() {
        return 270;
    }
}
