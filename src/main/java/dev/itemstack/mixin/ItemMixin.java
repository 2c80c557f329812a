package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.itemstack.StackRules;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raises the value returned by {@link class_1792#method_7882()}, the item's max-stack size.
 */
@Mixin(class_1792.class)
public abstract class ItemMixin {

    @ModifyReturnValue(method = "method_7882", at = @At("RETURN"))
    private int itemstack$raiseMaxStackSize(int vanillaLimit) {
        return StackRules.raise(vanillaLimit);
    }
}
