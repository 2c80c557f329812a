package dev.itemstack.mixin;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Direct, unscaled access to an item's registered maxStackSize, bypassing the raised getter. */
@Mixin(class_1792.class)
public interface ItemAccessor {

    @Accessor("field_8013")
    int itemstack$vanillaMaxStackSize();
}
