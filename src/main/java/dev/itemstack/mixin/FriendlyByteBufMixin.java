package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.network.FriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Item counts are written to the wire as a single byte. Counts above
 * {@code Byte.MAX_VALUE} are written as a marker byte followed by the real count as a VarInt.
 */
@Mixin(FriendlyByteBuf.class)
public abstract class FriendlyByteBufMixin {

    /** Sentinel for "the real (large) count follows as a VarInt". */
    @Unique
    private static final int BIG_COUNT_MARKER = -128;

    /**
     * The marker byte must come before the VarInt, because the read side looks for the marker
     * first. For example, a count of 200 goes out as the byte -128 followed by the VarInt bytes
     * 0xC8 0x01.
     */
    @WrapOperation(
            method = "writeItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/FriendlyByteBuf;writeByte(I)Lnet/minecraft/network/FriendlyByteBuf;")
    )
    private FriendlyByteBuf itemstack$writeCount(FriendlyByteBuf buf, int count, Operation<FriendlyByteBuf> original) {
        if (count <= Byte.MAX_VALUE) {
            return original.call(buf, count);
        }
        original.call(buf, BIG_COUNT_MARKER);
        return buf.writeVarInt(count);
    }

    /**
     * Read side: when the stored count byte is the marker, replace it with the VarInt
     * that follows.
     */
    @ModifyVariable(
            method = "readItem",
            at = @At(value = "STORE", ordinal = 0),
            ordinal = 0
    )
    private int itemstack$readCount(int count) {
        // The VarInt is consumed right where the count byte is stored, so later reads of the item
        // stay aligned with what the write side sent.
        return count == BIG_COUNT_MARKER ? ((FriendlyByteBuf) (Object) this).readVarInt() : count;
    }
}
