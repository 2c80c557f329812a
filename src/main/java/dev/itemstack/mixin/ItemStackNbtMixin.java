package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.item.ItemStack;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The "Count" field is stored as a single signed byte, so a count outside the byte range
 * would be truncated on save. Counts that don't fit are written as an int tag instead, and
 * read back from either tag type.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackNbtMixin {

    /**
     * This must be the same field the vanilla constructor fills and save reads.
     */
    @Shadow private int count;

    /**
     * Read the count from any numeric tag (type 99) and override the field, so an
     * oversized stack reloads at its real count.
     */
    @Inject(method = "<init>(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("RETURN"))
    private void itemstack$readFullCount(CompoundTag tag, CallbackInfo ci) {
        // This runs at the constructor's RETURN, so it overwrites the byte-derived count vanilla
        // already set. A stack saved as int 300 reloads as 300 instead of a truncated byte.
        if (tag.contains("Count", 99)) { // 99 = TAG_ANY_NUMERIC: byte OR int tag
            count = tag.getInt("Count");
        }
    }

    /**
     * Counts outside the byte range are written as an int tag; all others keep the
     * vanilla byte tag.
     */
    @WrapOperation(
            method = "save",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/nbt/CompoundTag;putByte(Ljava/lang/String;B)V")
    )
    private void itemstack$writeFullCount(CompoundTag tag, String key, byte value, Operation<Void> original) {
        // Here value is already cast to a byte; for a count of 300 it would hold 44. That is why
        // the field is checked instead. In-range counts keep the byte tag, so vanilla readers
        // still load them.
        if (count < Byte.MIN_VALUE || count > Byte.MAX_VALUE) {
            tag.putInt(key, count);
        } else {
            original.call(tag, key, value);
        }
    }
}
