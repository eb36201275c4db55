package core.srmast3r.game;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class NbtItemUtil {

    private NbtItemUtil() {}

    /**
     * Devuelve el ID “efectivo” del item.
     *
     * Prioridad:
     * 1) NBT propio: tag "infite_id" en CUSTOM_DATA (string namespaced)
     * 2) ID base del item (vanilla o modded)
     */
    public static class_2960 getEffectiveId(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        // Base ID (vanilla o moded)
        class_1792 item = stack.method_7909();
        // The registry id is used whenever the stack has no usable infite_id.
        class_2960 baseId = class_7923.field_41178.method_10221(item);
        if (baseId == null) return null;

        // NBT custom (1.21.x): component CUSTOM_DATA
        class_2487 custom = getCustomDataCompound(stack);
        // Type 8 is NBT string; a tag of any other type is ignored.
        if (custom != null && custom.method_10573("infite_id", 8)) {
            String raw = custom.method_10558("infite_id");
            if (raw == null || raw.isBlank()) return baseId;

            // A malformed id string throws, and the base id is used in its place.
            try {
                return class_2960.method_60654(raw); // "mod:id" o "id" (minecraft implícito)
            } catch (Exception ignored) {
                return baseId;
            }
        }

        return baseId;
    }

    private static class_2487 getCustomDataCompound(class_1799 stack) {
        // 1.21.x: no se accede a CompoundTag vía getTag();
        // se lee desde el component CUSTOM_DATA (NbtComponent).
        class_9279 comp = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (comp == null) return null;

        class_2487 nbt = comp.method_57461();
        if (nbt == null) return null;
        // An empty compound is treated like having no custom data.
        if (nbt.method_33133()) return null; // empty
        return nbt;
    }

    /**
     * Opcional: setea el NBT propio "infite_id" para que cualquier item (vanilla o moded)
     * funcione con tu Combiner aunque tenga otro ID base.
     *
     * Nota 1.21.x: para persistir CompoundTag en CUSTOM_DATA se usa NbtComponent.method_57456(nbt).
     */
    public static void setInfiteId(class_1799 stack, class_2960 id) {
        if (stack == null || stack.method_7960() || id == null) return;

        class_9279 comp = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        // The tag is written into the compound taken from the component, then stored again as a
        // new component so the stack keeps the change.
        class_2487 nbt = (comp == null) ? new class_2487() : comp.method_57461();

        nbt.method_10582("infite_id", id.toString());

        // Persist en CUSTOM_DATA
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
