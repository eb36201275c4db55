// Stand-in for Minecraft 1.21.1's class_2378 (Registry): values by id, in registration order, each
// with its registry entry. Minecraft is not served by any package registry here.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** Registry.register: adds the value under the id (an id is registered once) and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // No freezing here; Minecraft throws on registering after its registries are frozen.
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        registry.entries.put(id, new class_6880<>(id, value));
        registry.ids.put(value, id);
        return value;
    }

    /** containsId */
    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    /** get: null for an unknown id */
    public T method_10223(class_2960 id) {
        class_6880<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    /** getId: null for a value that is not registered */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** streamEntries */
    public Stream<class_6880<T>> method_40270() {
        return entries.values().stream();
    }

    /** The entry of a registered id (the stand-in's tags are put on it). */
    public class_6880<T> entry(class_2960 id) {
        return entries.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().stream().map(class_6880::comp_349).iterator();
    }

    /** Reads a plain list from the class path: one entry a line, words split on spaces, # comments. */
    static List<String[]> readList(String resource) {
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                class_2378.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) lines.add(line.trim().split("\\s+"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
