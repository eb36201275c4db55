// Stand-in for Minecraft 1.21.1's class_1802 (Items): the vanilla items the code names, taken from
// the item registry. Minecraft is not served by any package registry here.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    /** AIR */
    public static final class_1792 field_8162 = vanilla("air");
    /** ENCHANTED_BOOK */
    public static final class_1792 field_8598 = vanilla("enchanted_book");

    private static class_1792 vanilla(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", path));
    }
}
