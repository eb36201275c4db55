// Stand-in for Minecraft 1.21.1's class_5455 (DynamicRegistryManager): the server's enchantment
// registry, loaded from data/enchantments.txt with the curses in the curse tag. Minecraft is not
// served by any package registry here.
package net.minecraft;

public final class class_5455 {
    private final class_2378<class_1887> enchantments = new class_2378<>();

    public class_5455() {
        for (String[] line : class_2378.readList("data/enchantments.txt")) {
            class_2960 id = class_2960.method_60654(line[0]);
            class_2378.method_10230(enchantments, id, new class_1887(Integer.parseInt(line[1])));
            if (line.length > 2 && line[2].equals("curse")) enchantments.entry(id).addTag(class_9636.field_51551);
        }
    }

    /** get: the registry for a key (only the enchantment registry is dynamic here) */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // Other keys throw; Minecraft's manager holds many more registries.
        if (!key.equals(class_7924.field_41265)) throw new IllegalStateException("Missing registry: " + key.id());
        return (class_2378<E>) enchantments;
    }
}
