// Stand-in for Minecraft's ItemInstance: an item with its data components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public interface ItemInstance {

    Holder<Item> typeHolder();

    <T> T getOrDefault(DataComponentType<? extends T> type, T fallback);

    default int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }
}
