// Stand-in for Minecraft 1.21.1's class_2487 (NbtCompound): typed values by key (booleans are
// bytes). Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /** putString */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    /** getBoolean: false when missing or not a byte */
    public boolean method_10577(String key) {
        // Byte only; Minecraft accepts any numeric tag here and in getInt.
        return values.get(key) instanceof Byte b && b != 0;
    }

    /** getInt: 0 when missing or not an int */
    public int method_10550(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** getString: "" when missing or not a string */
    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** contains(key, type): type 1 byte, 3 int, 8 string */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        // Type 99 (any number in Minecraft) is false here.
        return switch (type) {
            case 1 -> value instanceof Byte;
            case 3 -> value instanceof Integer;
            case 8 -> value instanceof String;
            default -> false;
        };
    }

    /** isEmpty */
    public boolean method_33133() {
        return values.isEmpty();
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }

    /** SNBT form, e.g. {infite_fused:1b,infite_lvl:1,infite_id:"minecraft:coal"} */
    @Override
    public String toString() {
        StringJoiner out = new StringJoiner(",", "{", "}");
        values.forEach((k, v) -> out.add(k + ":" + (v instanceof Byte ? v + "b" : v instanceof String ? "\"" + v + "\"" : v)));
        return out.toString();
    }
}
