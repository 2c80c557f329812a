package dev.itemstack;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

/** Reads stack sizes straight from the item's data components. */
public final class VanillaStacks {

    private VanillaStacks() {}

    /** The stack's {@code MAX_STACK_SIZE} component, or 1 if it has none. */
    public static int maxOf(ItemStack stack) {
        // Items without the component count as unstackable, so raise() leaves them at 1.
        return stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }
}
