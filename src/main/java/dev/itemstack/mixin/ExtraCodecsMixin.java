package dev.itemstack.mixin;

import com.mojang.serialization.Codec;

import dev.itemstack.StackCodecs;

import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Widens the 1-99 count range to 1-2147483647 when the range codec is
 * built for the item stack codec. Other callers of
 * ExtraCodecs.intRange are left alone.
 */
@Mixin(ExtraCodecs.class)
public abstract class ExtraCodecsMixin {

	@Inject(method = "intRange", at = @At("HEAD"), cancellable = true)
	private static void itemstack$widenStackCount(int min, int max, CallbackInfoReturnable<Codec<Integer>> cir) {
		// Only the exact 1..99 pair from the item stack codec is widened.
		if (min == 1 && max == 99 && StackCodecs.isCalledByItemStackCodec()) {
			// This re-enters this handler, but max is no longer 99, so the call does not loop.
			cir.setReturnValue(ExtraCodecs.intRange(1, Integer.MAX_VALUE));
		}
	}
}
