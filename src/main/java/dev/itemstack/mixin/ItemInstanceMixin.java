package dev.itemstack.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.itemstack.StackRules;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raises the max stack size returned by ItemInstance.getMaxStackSize()
 * when it equals the item's Item.getDefaultMaxStackSize(); sizes that
 * differ from the item's default are left as they are.
 */
@Mixin(ItemInstance.class)
public interface ItemInstanceMixin {

	@ModifyReturnValue(method = "getMaxStackSize", at = @At("RETURN"))
	private int itemstack$raiseMaxStackSize(int limit) {
		// A limit of 1 or less is returned unchanged, whatever the rules say.
		if (limit <= 1) return limit;                 // tools, singletons: untouched
		if (!StackRules.isActive()) return limit;     // rules inactive: vanilla size
		// A size that merely equals the item's default is raised too, since it cannot be told
		// apart from the default.
		if (limit != ((ItemAccessor) ((ItemInstance) this).typeHolder().value()).itemstack$vanillaMaxStackSize()) return limit;
		return StackRules.raise(limit);
	}
}
