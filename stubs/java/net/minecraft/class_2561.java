// Stand-in for Minecraft 1.21.1's class_2561 (Text), plain text only; Minecraft is not served by
// any package registry here.
package net.minecraft;

public interface class_2561 {
    /** Text.literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    String getString();

    /** copy */
    class_5250 method_27661();
}
