package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.VanillaStacks;

import net.minecraft.class_1799;
import net.minecraft.class_5537;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A bundle weighs each item by its max-stack size. Feed the bundle logic the item's
 * <em>vanilla</em> max-stack size instead, so the raised limit doesn't change how much
 * fits into a bundle.
 */
@Mixin(class_5537.class)
public abstract class BundleItemMixin {

    @WrapOperation(
            method = "method_31562",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7914()I")
    )
    private static int itemstack$vanillaWeight(class_1799 stack, Operation<Integer> original) {
        return VanillaStacks.maxOf(stack);
    }
}
