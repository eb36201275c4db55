// Stand-in for Minecraft 1.21.1's class_2960 (Identifier, "namespace:path"); Minecraft is not
// served by any package registry here.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_2960 {
    /** Packet codec: the id as a length-prefixed UTF-8 string. */
    public static final class_9139<class_2540, class_2960> field_48267 = new class_9139<>() {
        @Override
        public class_2960 decode(class_2540 buf) {
            byte[] bytes = new byte[buf.readByte() & 0xFF];
            for (int i = 0; i < bytes.length; i++) bytes[i] = buf.readByte();
            return method_60654(new String(bytes, StandardCharsets.UTF_8));
        }

        @Override
        public void encode(class_2540 buf, class_2960 value) {
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            // The length goes out as one byte here, read back as 0 to 255, where Minecraft's
            // string codec writes it as a VarInt.
            buf.method_52997(bytes.length);
            for (byte b : bytes) buf.method_52997(b);
        }
    };

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        // A bad character throws IllegalArgumentException in this stub, where Minecraft throws its
        // own InvalidIdentifierException.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** Identifier.of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Identifier.of("ns:path"); without a colon the namespace is minecraft. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id)
                : new class_2960(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
