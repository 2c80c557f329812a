package dev.itemstack.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For an even-split drag (type 0), each dragged slot gets the stack
 * count divided by the number of slots, truncated.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class QuickCraftMixin {

	@Inject(method = "getQuickCraftPlaceCount", at = @At("HEAD"), cancellable = true)
	private static void itemstack$exactSplit(int slotCount, int type, ItemStack stack,
											 CallbackInfoReturnable<Integer> cir) {
		// slotCount > 0 avoids dividing by zero; other cases fall through to vanilla.
		if (type == 0 && slotCount > 0) {
			// Integer division truncates: 10 items over 3 slots gives 3 each, and 1 is not placed.
			cir.setReturnValue(stack.getCount() / slotCount);
		}
	}
}
