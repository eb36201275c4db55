/*
 * Registers one item, virtual_item, under the infite-items namespace. The registration runs when
 * the class is first initialized, as its static field is set.
 */
package core.srmast3r.registry;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class InfiteItemsItems {

    private InfiteItemsItems() {}

    public static final class_1792 VIRTUAL_ITEM = register(
            "virtual_item",
            new class_1792(new class_1792.class_1793().method_7889(64))
    );

    /**
     * Builds the id as infite-items:<id> and returns the registered item, so the field holds the
     * same instance the registry keeps.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("infite-items", id),
                item
        );
    }

    /**
     * Empty on purpose: calling it loads the class, which runs the static VIRTUAL_ITEM
     * registration.
     */
    public static void init() {
    }
}
