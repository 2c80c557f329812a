// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open menu and their clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final List<Slot> slots = new ArrayList<>();

    public abstract ItemStack quickMoveStack(int slotId);

    /** A shift-click repeats the move while the slot keeps giving the same item, as a craft result does. */
    public void doClick(int slotId, int button, ClickType clickType) {
        if (clickType == ClickType.QUICK_MOVE) {
            Slot slot = slots.get(slotId);
            ItemStack moved = quickMoveStack(slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(slotId);
            }
        }
    }

    public static int getQuickCraftPlaceCount(int slotCount, int type, ItemStack stack) {
        return switch (type) {
            case 0 -> (int) Math.floor((float) stack.getCount() / (float) slotCount);
            case 1 -> 1;
            case 2 -> stack.getMaxStackSize();
            default -> stack.getCount();
        };
    }
}
