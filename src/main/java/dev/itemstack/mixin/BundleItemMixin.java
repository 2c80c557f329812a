package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.VanillaStacks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.BundleItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A bundle weighs each item by its max-stack size. Feed the bundle logic the item's
 * <em>vanilla</em> max-stack size instead, so the raised limit doesn't change how much
 * fits into a bundle.
 */
@Mixin(BundleItem.class)
public abstract class BundleItemMixin {

    /**
     * The max-stack call inside getWeight is replaced outright and the original is never called. A
     * bundle therefore fills exactly as in vanilla, however high StackRules raises the limit.
     */
    @WrapOperation(
            method = "getWeight",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getMaxStackSize()I")
    )
    private static int itemstack$vanillaWeight(ItemStack stack, Operation<Integer> original) {
        return VanillaStacks.maxOf(stack);
    }
}
