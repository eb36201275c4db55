// Stand-in for Minecraft 1.21.1's class_1542 (ItemEntity): a stack in the world that falls under
// gravity until it rests on the floor, with a pickup delay. Minecraft is not served by any
// package registry here.
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final double GRAVITY = 0.04;

    private class_1799 stack;
    private int pickupDelay;
    private double velocityY;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world, x, y, z);
        this.stack = stack;
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }

    /** setStack */
    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    /** setToDefaultPickupDelay */
    public void method_6988() {
        pickupDelay = 10;
    }

    /** setPickupDelay */
    public void method_6982(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public class_2561 method_5477() {
        return stack.method_7964();
    }

    /**
     * Unlike Minecraft, no age is kept, so the item never despawns after five minutes.
     */
    @Override
    public void tick() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        if (pickupDelay > 0) pickupDelay--;
        if (!onGround) {
            velocityY -= GRAVITY;
            setPosition(x, Math.max(class_3218.FLOOR_TOP, y + velocityY), z);
            if (onGround) velocityY = 0;
        }
    }
}
