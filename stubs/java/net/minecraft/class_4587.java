// Stand-in for Minecraft 1.21.1's class_4587 (MatrixStack), on JOML matrices. Minecraft is not
// served by any package registry here.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    /** push */
    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        // Scales only this matrix; Minecraft also adjusts normals.
        stack.peek().scale(x, y, z);
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    public Matrix4f top() {
        return stack.peek();
    }
}
