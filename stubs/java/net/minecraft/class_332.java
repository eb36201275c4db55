// Stand-in for Minecraft 1.21.1's class_332 (DrawContext): records every draw with its screen
// position (the matrix applied) instead of rendering; textures are loaded from the class path.
// Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<String> draws = new ArrayList<>();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** drawTexture: fails when the texture is missing from assets/<namespace>/<path> */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // Minecraft draws its missing-texture pattern instead of failing.
        if (class_332.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture: " + texture);
        }
        draws.add("texture " + texture + " " + area(x, y, width, height));
    }

    /** drawItem: 16 x 16 */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        draws.add("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947()
                + " " + area(x, y, 16, 16));
    }

    /** drawItemInSlot: the count, unless it is 1 */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        // No durability bar or cooldown overlay, which Minecraft also draws here.
        if (stack.method_7960() || stack.method_7947() == 1) return;
        method_27535(renderer, class_2561.method_43470(String.valueOf(stack.method_7947())), x + 11, y + 9, 0xFFFFFFFF);
    }

    /** drawTextWithShadow: returns the x where the text ends */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        int width = renderer.method_27525(text);
        draws.add("text \"" + text.getString() + "\" " + area(x, y, width, renderer.field_2000)
                + String.format(" color #%08X", color));
        return x + width;
    }

    public List<String> draws() {
        return draws;
    }

    private String area(float x, float y, float width, float height) {
        Vector3f from = matrices.top().transformPosition(new Vector3f(x, y, 0));
        Vector3f to = matrices.top().transformPosition(new Vector3f(x + width, y + height, 0));
        return "at " + num(from.x) + "," + num(from.y) + " size " + num(to.x - from.x) + "x" + num(to.y - from.y);
    }

    private static String num(float value) {
        return String.valueOf(Math.round(value * 100) / 100.0).replaceAll("\\.0$", "");
    }
}
