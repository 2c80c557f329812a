// Stand-in for Minecraft's Slot: one place in a menu holding a stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {

    private ItemStack item = ItemStack.EMPTY;

    public ItemStack getItem() {
        return item;
    }

    public void set(ItemStack stack) {
        item = stack;
    }

    /**
     * Fixed here; Minecraft asks the slot's container.
     */
    public int getMaxStackSize() {
        return 64;
    }
}
