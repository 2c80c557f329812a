package dev.itemstack.mixin;

import dev.itemstack.StackRules;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * The server-side creative set-slot handler clamps the requested count with a hardcoded
 * {@code 64} ceiling. Patch that constant so creative set-slot honors the raised limit.
 */
@Mixin(ServerGamePacketListenerImpl.class)
public abstract class CreativeSlotLimitMixin {

    /**
     * Every literal 64 in the handler is swapped, so all clamps on the requested creative count
     * use the raised value together.
     */
    @ModifyConstant(
            method = "handleSetCreativeModeSlot",
            constant = @Constant(intValue = 64)
    )
    private int itemstack$creativeStackLimit(int vanillaLimit) {
        return StackRules.raise(vanillaLimit);
    }
}
