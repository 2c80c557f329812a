package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.VanillaStacks;

import net.minecraft.class_1799;
import net.minecraft.class_2955;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2955.class)
public abstract class ServerPlaceRecipeMixin {

  // Caps the stack size used for recipe placement at the vanilla maximum for the item.
  @WrapOperation(
      method = "method_12821",
      at = @At(
          value = "INVOKE",
          target = "Lnet/minecraft/class_1799;method_7914()I"
      )
  )
  private int itemstack$vanillaPlacementLimit(final class_1799 stack, final Operation<Integer> original) {
    final int base = original.call(stack);
    return Math.min(base, VanillaStacks.maxOf(stack));
  }
}
