/*
 * Recipe-book placement on the server reads a limit no larger than what VanillaStacks.maxOf gives
 * for each item.
 */
package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.VanillaStacks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.recipebook.ServerPlaceRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Applies to every getMaxStackSize call inside handleRecipeClicked.
 */
@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {

  // Caps the stack size used for recipe placement at the vanilla maximum for the item.
  @WrapOperation(
      method = "handleRecipeClicked",
      at = @At(
          value = "INVOKE",
          target = "Lnet/minecraft/world/item/ItemStack;getMaxStackSize()I"
      )
  )
  private int itemstack$vanillaPlacementLimit(final ItemStack stack, final Operation<Integer> original) {
    // The minimum only ever lowers the limit, e.g. 99 and 64 give 64, while 16 and 64 keep 16.
    return Math.min(original.call(stack), VanillaStacks.maxOf(stack));
  }
}
