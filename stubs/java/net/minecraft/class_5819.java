// Stand-in for Minecraft 1.21.1's class_5819 (Random), backed by java.util.Random; Minecraft is not
// served by any package registry here.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    /** Random.create(seed) */
    static class_5819 method_43049(long seed) {
        Random random = new Random(seed);
        return random::nextInt;
    }

    /** nextInt(bound) */
    int method_43048(int bound);
}
