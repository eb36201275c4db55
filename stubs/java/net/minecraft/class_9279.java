// Stand-in for Minecraft 1.21.1's class_9279 (NbtComponent): an NBT compound kept as a copy.
// Minecraft is not served by any package registry here.
package net.minecraft;

public final class class_9279 {
    /** DEFAULT */
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of: wraps a copy of the compound */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.copy());
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return nbt.copy();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
