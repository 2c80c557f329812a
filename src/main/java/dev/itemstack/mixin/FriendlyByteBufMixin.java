package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2540;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Item counts are written to the wire as a single byte. Counts above
 * {@code Byte.MAX_VALUE} are written as a marker byte followed by the real count as a VarInt.
 */
@Mixin(class_2540.class)
public abstract class FriendlyByteBufMixin {

    /** Sentinel for "the real (large) count follows as a VarInt". */
    @Unique
    private static final int BIG_COUNT_MARKER = -128;

    @WrapOperation(
            method = "method_10793",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2540;method_52997(I)Lnet/minecraft/class_2540;")
    )
    private class_2540 itemstack$writeCount(class_2540 buf, int count, Operation<class_2540> original) {
        if (count <= Byte.MAX_VALUE) {
            return original.call(buf, count);
        }
        original.call(buf, BIG_COUNT_MARKER);
        return buf.method_10804(count);
    }

    /**
     * Read side: when the stored count byte is the marker, replace it with the VarInt
     * that follows.
     */
    @ModifyVariable(
            method = "method_10819",
            at = @At(value = "STORE", ordinal = 0),
            ordinal = 0
    )
    private int itemstack$readCount(int count) {
        return count == BIG_COUNT_MARKER ? ((class_2540) (Object) this).method_10816() : count;
    }
}
