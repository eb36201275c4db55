/*
 * Carries one combiner HUD command from server to client as an action byte plus three ids. The
 * codec writes the byte first and then the three ids in a fixed order, and decode reads them back
 * in that same order, so the two methods must change together. Each action constant matches one
 * branch in the client receiver. Only SHOW carries real ids. The other factories fill all three
 * with minecraft:air, so every packet has the same layout whatever the action. ID joins the codec
 * to the handler: both sides register and look up the packet by it, and method_56479 returns it
 * for each instance.
 */
package core.srmast3r.networking.payload;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CombinerHudPayload(
        byte action,
        class_2960 aId,
        class_2960 bId,
        class_2960 resultId
) implements class_8710 {

    /**
     * These byte values are what goes on the wire. Renumbering one changes how packets sent before
     * the change would be read, and any new value needs a matching branch in the receiver or it
     * will be ignored.
     */
    public static final byte SHOW = 0;
    public static final byte CLEAR = 1;
    public static final byte ENABLE = 2;
    public static final byte DISABLE = 3;
    public static final byte TOGGLE = 4;
    public static final byte RESET = 5;

    /**
     * The namespace and path form the channel name, and the server and client must both use it for
     * packets to reach the handler.
     */
    public static final class_2960 ID_RAW = class_2960.method_60655("infite-items", "combiner_hud");
    public static final class_8710.class_9154<CombinerHudPayload> ID = new class_8710.class_9154<>(ID_RAW);

    public static final class_9139<class_9129, CombinerHudPayload> CODEC = new class_9139<>() {
        @Override
        public CombinerHudPayload decode(class_9129 buf) {
            // readByte takes one byte, which is the same width as the byte written by encode.
            byte action = buf.readByte();
            class_2960 aId = class_2960.field_48267.decode(buf);
            class_2960 bId = class_2960.field_48267.decode(buf);
            class_2960 resultId = class_2960.field_48267.decode(buf);
            return new CombinerHudPayload(action, aId, bId, resultId);
        }

        @Override
        public void encode(class_9129 buf, CombinerHudPayload value) {
            // Writing order is action, a, b, result, the exact order decode reads, since the
            // buffer has no field markers.
            buf.method_52997(value.action());
            class_2960.field_48267.encode(buf, value.aId());
            class_2960.field_48267.encode(buf, value.bId());
            class_2960.field_48267.encode(buf, value.resultId());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * The ids are stored as given; callers going through InfiteS2CSender have nulls swapped for
     * air before this runs.
     */
    public static CombinerHudPayload show(class_2960 a, class_2960 b, class_2960 r) {
        return new CombinerHudPayload(SHOW, a, b, r);
    }

    public static CombinerHudPayload clear() {
        return new CombinerHudPayload(CLEAR, empty(), empty(), empty());
    }

    public static CombinerHudPayload enable() {
        return new CombinerHudPayload(ENABLE, empty(), empty(), empty());
    }

    public static CombinerHudPayload disable() {
        return new CombinerHudPayload(DISABLE, empty(), empty(), empty());
    }

    public static CombinerHudPayload toggle() {
        return new CombinerHudPayload(TOGGLE, empty(), empty(), empty());
    }

    public static CombinerHudPayload reset() {
        return new CombinerHudPayload(RESET, empty(), empty(), empty());
    }

    /**
     * Each call builds a new minecraft:air id rather than sharing one constant, but all of them
     * compare equal.
     */
    private static class_2960 empty() {
        return class_2960.method_60655("minecraft", "air");
    }
}
