// Stand-in for Minecraft 1.21.1's class_1792 (Item); Minecraft is not served by any package
// registry here.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /**
     * getName: stands in for the English names, the registry id's path in words with capitals
     * (diamond_block gives "Diamond Block").
     */
    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        if (id == null) return class_2561.method_43470("?");
        StringBuilder name = new StringBuilder();
        for (String word : id.getPath().split("_")) {
            if (word.isEmpty()) continue;
            if (!name.isEmpty()) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    /** Item.Settings */
    public static class class_1793 {
        private int maxCount = 64;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
