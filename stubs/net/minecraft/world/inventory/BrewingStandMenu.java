// Stand-in for Minecraft's BrewingStandMenu: its ingredient and fuel slots.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class BrewingStandMenu extends AbstractContainerMenu {

    public BrewingStandMenu() {
        slots.add(new IngredientsSlot());
        slots.add(new FuelSlot());
    }

    @Override
    public ItemStack quickMoveStack(int slotId) {
        // Moves nothing, while Minecraft's shift-click moves the stack to another slot.
        return ItemStack.EMPTY;
    }

    private static class IngredientsSlot extends Slot {

        @Override
        public int getMaxStackSize() {
            return 64;
        }
    }

    private static class FuelSlot extends Slot {

        @Override
        public int getMaxStackSize() {
            return 64;
        }
    }
}
