/*
 * Passes the value returned by Item's getDefaultMaxStackSize through StackRules.raise, so callers
 * of that getter see the raised limit.
 */
package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.itemstack.StackRules;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raises the value returned by {@link Item#getDefaultMaxStackSize()}, the item's max-stack size.
 */
@Mixin(Item.class)
public abstract class ItemMixin {

    @ModifyReturnValue(method = "getDefaultMaxStackSize", at = @At("RETURN"))
    private int itemstack$raiseMaxStackSize(int vanillaLimit) {
        // Only the returned value changes; the stored maxStackSize field keeps its registered
        // value for ItemAccessor to read.
        return StackRules.raise(vanillaLimit);
    }
}
