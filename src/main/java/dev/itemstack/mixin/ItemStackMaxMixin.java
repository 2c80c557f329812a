package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.itemstack.StackRules;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raises the vanilla max stack size returned by {@code ItemStack#getMaxStackSize()} for normal quantity items.
 *
 * <p>Scope is deliberately narrow:
 * <ul>
 *     <li>Only when the return is already &gt; 1 (never resurrects non-stackables).</li>
 *     <li>Only when raising is active.</li>
 *     <li>Only when the stack's limit equals the underlying {@code Item}'s default limit, so stacks
 *         whose limit was changed elsewhere are left untouched.</li>
 * </ul>
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMaxMixin {

    /**
     * Runs at every return of getMaxStackSize, so the argument is the value vanilla already
     * computed.
     */
    @ModifyReturnValue(method = "getMaxStackSize", at = @At("RETURN"))
    private int itemstack$raiseMaxStackSize(int vanillaMax) {
        // A limit of 1 or less passes through unchanged, so non-stackable items stay
        // non-stackable.
        if (vanillaMax <= 1 || !StackRules.isActive()) {
            return vanillaMax;
        }
        // Leave stacks alone whose limit differs from the item's default limit.
        if (vanillaMax != ((ItemAccessor) ((ItemStack) (Object) this).getItem()).itemstack$vanillaMaxStackSize()) {
            return vanillaMax;
        }
        // Reached only for stackable stacks still at their item's default limit.
        return StackRules.raise(vanillaMax);
    }
}
