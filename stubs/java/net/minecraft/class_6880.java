// Stand-in for Minecraft 1.21.1's class_6880 (RegistryEntry): a registered value with its id and
// tags. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6880<T> {
    private final class_2960 id;
    private final T value;
    private final Set<class_6862<T>> tags = new HashSet<>();

    class_6880(class_2960 id, T value) {
        this.id = id;
        this.value = value;
    }

    /** value */
    public T comp_349() {
        return value;
    }

    /** isIn */
    public boolean method_40220(class_6862<T> tag) {
        return tags.contains(tag);
    }

    public class_2960 id() {
        return id;
    }

    void addTag(class_6862<T> tag) {
        tags.add(tag);
    }
}
