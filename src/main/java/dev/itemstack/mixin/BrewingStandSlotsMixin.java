package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.itemstack.StackRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The two brewing-stand slot types report their own max-stack size, so the raised
 * limit is applied to those getters as well.
 */
@Mixin(targets = {
        "net/minecraft/world/inventory/BrewingStandMenu$IngredientsSlot",
        "net/minecraft/world/inventory/BrewingStandMenu$FuelSlot"
})
public abstract class BrewingStandSlotsMixin {

    // Both listed slot classes get this hook, because each reports its own limit and would
    // otherwise stay at the vanilla value.
    @ModifyReturnValue(method = "getMaxStackSize()I", at = @At("RETURN"))
    private int itemstack$raiseSlotLimit(int vanillaLimit) {
        return StackRules.raise(vanillaLimit);
    }
}
