package dev.itemstack.client.mixin;

import dev.itemstack.CountFormat;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds an exact stack size line to tooltips once a stack reaches
 * 10,000 items. Client-side only; no gameplay effect.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackTooltipMixin {

	@Inject(
			method = "getTooltipLines",
			at = @At("RETURN")
	)
	private void itemstack$exactCount(CallbackInfoReturnable<List<Component>> cir) {
		// The double cast compiles because the mixin class is not declared as an ItemStack; at
		// runtime `this` is the ItemStack.
		int count = ((ItemStack) (Object) this).getCount();
		// The check is inclusive, so a count equal to ABBREVIATE_FROM already gets the line.
		if (count < CountFormat.ABBREVIATE_FROM) return;
		List<Component> lines = cir.getReturnValue();
		// Math.min keeps the index valid, so an empty list gets the line at 0 instead of throwing
		// IndexOutOfBoundsException.
		try {
			// Just under the item name.
			lines.add(Math.min(1, lines.size()),
					Component.literal("Stack: " + CountFormat.exact(count)).withStyle(ChatFormatting.GRAY));
		} catch (UnsupportedOperationException e) {
			// The tooltip list may be immutable; leave it as it is.
		}
	}
}
