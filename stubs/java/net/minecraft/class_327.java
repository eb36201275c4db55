// Stand-in for Minecraft 1.21.1's class_327 (TextRenderer): 6 px a character, 9 px high. Minecraft
// is not served by any package registry here.
package net.minecraft;

public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth */
    public int method_27525(class_2561 text) {
        // Every character 6 px; Minecraft measures each glyph.
        return text.getString().length() * 6;
    }
}
