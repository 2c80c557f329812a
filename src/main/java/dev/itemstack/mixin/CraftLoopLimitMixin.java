package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.StackRules;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Limits how often the {@code isSameItem} check inside {@code doClick}
 * may succeed per click: the allowance is {@code StackRules.craftsPerClick()},
 * and once it is used up the check reports false.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class CraftLoopLimitMixin {

	/** Repeats still allowed beyond the first craft in the current click. */
	@Unique
	private int itemstack$repeatsLeft;

	/**
	 * Reset at the start of every click, so no allowance carries over from an earlier click.
	 */
	@Inject(
			method = "doClick",
			at = @At("HEAD")
	)
	private void itemstack$startClick(CallbackInfo ci) {
		// repeats = allowance - 1: the first pass always runs.
		this.itemstack$repeatsLeft = StackRules.craftsPerClick() - 1;
	}

	/**
	 * No ordinal is given, so every isSameItem call in doClick is wrapped and each success uses up
	 * the allowance.
	 */
	@WrapOperation(
			method = "doClick",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/world/item/ItemStack;"
							+ "isSameItem(Lnet/minecraft/world/item/ItemStack;"
							+ "Lnet/minecraft/world/item/ItemStack;)Z")
	)
	private boolean itemstack$limitRepeats(ItemStack left, ItemStack right,
										   Operation<Boolean> original) {
		// A real mismatch returns false without using any allowance.
		if (!original.call(left, right)) return false;
		// With craftsPerClick() of 3, the check succeeds twice per click; with 1 or less, it never
		// succeeds.
		if (this.itemstack$repeatsLeft <= 0) return false;
		this.itemstack$repeatsLeft--;
		return true;
	}
}
