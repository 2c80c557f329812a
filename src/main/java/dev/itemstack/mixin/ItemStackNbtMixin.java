package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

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
@Mixin(class_1799.class)
public abstract class ItemStackNbtMixin {

    @Shadow private int field_8031;

    /**
     * Read the count from any numeric tag (type 99) and override the field, so an
     * oversized stack reloads at its real count.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_2487;)V", at = @At("RETURN"))
    private void itemstack$readFullCount(class_2487 tag, CallbackInfo ci) {
        if (tag.method_10573("Count", 99)) { // 99 = TAG_ANY_NUMERIC: byte OR int tag
            field_8031 = tag.method_10550("Count");
        }
    }

    /**
     * Counts outside the byte range are written as an int tag; all others keep the
     * vanilla byte tag.
     */
    @WrapOperation(
            method = "method_7953",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2487;method_10567(Ljava/lang/String;B)V")
    )
    private void itemstack$writeFullCount(class_2487 tag, String key, byte value, Operation<Void> original) {
        if (field_8031 < Byte.MIN_VALUE || field_8031 > Byte.MAX_VALUE) {
            tag.method_10569(key, field_8031);
        } else {
            original.call(tag, key, value);
        }
    }
}
