package dev.itemstack.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.itemstack.CountFormat;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Draws the count on a slot through {@link CountFormat#compact(int)}, so large
 * stacks stay readable. A label text passed in by the caller is left as it is.
 */
@Mixin(GuiGraphics.class)
public abstract class SlotCountLabelMixin {

	@WrapOperation(
			method = "renderItemDecorations",
			at = @At(value = "INVOKE", target = "Ljava/lang/String;valueOf(I)Ljava/lang/String;")
	)
	private String itemstack$compactCount(int count, Operation<String> original) {
		return CountFormat.compact(count);
	}
}
