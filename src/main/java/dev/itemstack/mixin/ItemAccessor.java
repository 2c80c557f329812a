package dev.itemstack.mixin;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Direct, unscaled access to an item's registered maxStackSize, bypassing the raised getter. */
@Mixin(Item.class)
public interface ItemAccessor {

    /**
     * This reads the field directly, so it sees the registered value rather than the raised one
     * from ItemMixin.
     */
    @Accessor("maxStackSize")
    int itemstack$vanillaMaxStackSize();
}
