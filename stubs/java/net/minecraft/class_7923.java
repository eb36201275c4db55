// Stand-in for Minecraft 1.21.1's class_7923 (Registries): the item registry, bootstrapped with the
// vanilla items listed in data/items.txt. Minecraft is not served by any package registry here.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        for (String[] line : class_2378.readList("data/items.txt")) {
            class_2378.method_10230(field_41178, class_2960.method_60654(line[0]),
                    new class_1792(new class_1792.class_1793().method_7889(Integer.parseInt(line[1]))));
        }
    }
}
