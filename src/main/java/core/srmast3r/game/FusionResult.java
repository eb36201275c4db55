/*
 * Closed result type whose only variant wraps one output id.
 */
package core.srmast3r.game;

import net.minecraft.class_2960;

public sealed interface FusionResult permits FusionResult.Vanilla {
    record Vanilla(class_2960 id) implements FusionResult {}
}
