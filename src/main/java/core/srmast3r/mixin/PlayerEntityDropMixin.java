/*
 * Hooks both ends of class_1657's method_7329. At the head it cuts the stack passed in before
 * anything uses it. At the return it takes the entity the call produced and hands it, with the
 * player, to GameManager.onPlayerDrop. The two hooks run in that order on the same call, so
 * GameManager sees an entity built from the already halved stack. Both return early when the
 * world's field_9236 flag is set, so they act only where that flag is false.
 */
package core.srmast3r.mixin;

import core.srmast3r.game.GameManager;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityDropMixin {

    // Shrinks the dropped stack to half its size, rounded up.
    @Inject(method = "method_7329", at = @At("HEAD"))
    private void infiteItems$halfDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership,
                                    CallbackInfoReturnable<class_1542> cir) {
        // The double cast through Object is needed because the mixin class is not a subtype of
        // class_1657 at compile time; at run time this is the target instance.
        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236) return; 

        // A null or empty stack is left as is, so the drop goes ahead untouched.
        if (stack == null || stack.method_7960()) return;

        int c = stack.method_7947();
        // A count of 1 or less is not changed, because halving it would give zero or a negative
        // count.
        if (c <= 1) return;

        // Adding one before the integer division rounds odd counts up: 5 becomes 3, 2 becomes 1
        // and 64 becomes 32.
        int half = (c + 1) / 2;
        stack.method_7939(half);
    }

    @Inject(method = "method_7329", at = @At("RETURN"))
    private void infiteItems$onDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership,
                                    CallbackInfoReturnable<class_1542> cir) {
        // A null return value means no entity was made, so there is nothing to report.
        class_1542 ent = cir.getReturnValue();
        if (ent == null) return;

        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236) return; 

        // GameManager is called only for class_3222 instances, so other class_1657 subtypes drop
        // without it.
        if (self instanceof class_3222 sp) {
            GameManager.onPlayerDrop(sp, ent);
        }
    }
}
