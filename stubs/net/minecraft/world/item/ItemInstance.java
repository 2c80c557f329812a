// Stand-in for Minecraft's net.minecraft.world.item.ItemInstance: an item with its data components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public interface ItemInstance {

    Holder<Item> typeHolder();

    /** The component's value, or the fallback when it has none. */
    <T> T getOrDefault(DataComponentType<? extends T> type, T fallback);

    /** The {@code MAX_STACK_SIZE} component. */
    default int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }
}
