// Stand-in for Minecraft 1.21.1's class_1657 (PlayerEntity); Minecraft is not served by any
// package registry here.
package net.minecraft;

public class class_1657 extends class_1297 {
    private static final double EYE_HEIGHT = 1.62;

    private final String name;

    protected class_1657(class_1937 world, String name) {
        super(world, 0, class_3218.FLOOR_TOP, 0);
        this.name = name;
    }

    /**
     * dropItem: the stack becomes an item entity just below the player's eyes (pickup delay 40),
     * spawned in the player's world; nothing for an empty stack.
     */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        // Both flags are ignored here; Minecraft uses them for throw and owner.
        if (stack.method_7960()) return null;
        class_1542 entity = new class_1542(method_37908(), x, y + EYE_HEIGHT - 0.3, z, stack);
        entity.method_6982(40);
        if (method_37908() instanceof class_3218 sw) sw.method_8649(entity);
        return entity;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
