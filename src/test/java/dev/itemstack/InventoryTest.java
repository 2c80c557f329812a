/*
 * Checks that stacks and menus follow the raised rules and that bundles and recipe placement keep
 * vanilla sizes. Each test starts with local rules of 1,000 a stack and 8 crafts a shift-click and
 * ends with them cleared; several clear them midway to see the vanilla value return.
 */
package dev.itemstack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.component.DataComponents;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventoryTest {

    private static final Item STONE = new Item("stone", 64);
    private static final Item PEARL = new Item("pearl", 16);

    @BeforeEach
    void setRules() {
        StackRules.setLocal(new StackRules.Settings(1000, 8));
    }

    @AfterEach
    void clearRules() {
        StackRules.clearLocal();
    }

    @Test
    void stackingItemsAndTheirStacksTakeTheRaisedSize() {
        ItemStack ownLimit = new ItemStack(STONE, 1);
        ownLimit.set(DataComponents.MAX_STACK_SIZE, 32);
        // Stone's 64 rises to 1,000 per stack and as the item default, a limit of 1 stays 1, and a
        // stack's own MAX_STACK_SIZE of 32 is kept, not raised.
        assertEquals(1000, new ItemStack(STONE, 1).getMaxStackSize());
        assertEquals(1000, STONE.getDefaultMaxStackSize());
        assertEquals(1, new ItemStack(new Item("sword", 1), 1).getMaxStackSize());
        assertEquals(32, ownLimit.getMaxStackSize());
        StackRules.clearLocal();
        assertEquals(64, new ItemStack(STONE, 1).getMaxStackSize());
        assertEquals(64, STONE.getDefaultMaxStackSize());
    }

    @Test
    void brewingStandSlotsTakeTheRaisedSize() {
        BrewingStandMenu menu = new BrewingStandMenu();
        assertEquals(1000, menu.slots.get(0).getMaxStackSize());
        assertEquals(1000, menu.slots.get(1).getMaxStackSize());
        StackRules.clearLocal();
        assertEquals(64, menu.slots.get(0).getMaxStackSize());
    }

    @Test
    void creativeSetSlotTakesStacksUpToTheRaisedSize() {
        ServerGamePacketListenerImpl listener = new ServerGamePacketListenerImpl();
        Slot slot = new Slot();
        // The stub accepts at most 64, so 500 lands only under the rules; once they are cleared,
        // 501 is refused and the slot keeps 500.
        listener.handleSetCreativeModeSlot(slot, new ItemStack(STONE, 500));
        assertEquals(500, slot.getItem().getCount());
        StackRules.clearLocal();
        listener.handleSetCreativeModeSlot(slot, new ItemStack(STONE, 501));
        assertEquals(500, slot.getItem().getCount());
        listener.handleSetCreativeModeSlot(slot, new ItemStack(STONE, 64));
        assertEquals(64, slot.getItem().getCount());
    }

    @Test
    void oneShiftClickCraftsAtMostTheConfiguredTimes() {
        // Each quick move spends one of 100 ingredients and returns a stone until none remain, so
        // the ingredients used count the moves one click made.
        var menu = new AbstractContainerMenu() { // a crafting menu: its result slot crafts one stone a move
            int ingredients = 100;

            {
                slots.add(new Slot());
                slots.get(0).set(new ItemStack(STONE, 1));
            }

            @Override
            public ItemStack quickMoveStack(int slotId) {
                if (ingredients == 0) {
                    return ItemStack.EMPTY;
                }
                ingredients--;
                return new ItemStack(STONE, 1);
            }
        };
        // With 8 crafts a click, 100 drops to 92 and then 84; without rules the click keeps moving
        // until quickMoveStack returns EMPTY, using all 84.
        menu.doClick(0, 0, ClickType.QUICK_MOVE);
        assertEquals(92, menu.ingredients);
        menu.doClick(0, 0, ClickType.QUICK_MOVE);
        assertEquals(84, menu.ingredients);
        StackRules.clearLocal();
        menu.doClick(0, 0, ClickType.QUICK_MOVE);
        assertEquals(0, menu.ingredients);
    }

    @Test
    void evenDragSplitIsExact() {
        // At 19,999,999, above 2^24, a float split would round to 20,000,000, so the exact count
        // on one slot rules that out.
        ItemStack stack = new ItemStack(STONE, 19_999_999);
        assertEquals(19_999_999, AbstractContainerMenu.getQuickCraftPlaceCount(1, 0, stack));
        assertEquals(1, AbstractContainerMenu.getQuickCraftPlaceCount(3, 1, stack));
        assertEquals(1000, AbstractContainerMenu.getQuickCraftPlaceCount(3, 2, stack));
    }

    @Test
    void bundlesAndRecipePlacementKeepTheVanillaStackSize() {
        // A pearl's bundle weight of 4 is 64 divided by its 16, the value from unraised stack
        // sizes.
        assertEquals(4, BundleItem.getWeight(new ItemStack(PEARL, 1)));
        Slot grid = new Slot();
        // The stub caps placement at getMaxStackSize, so getting 64 for a 1,000-stone ingredient
        // means placement still sees the vanilla size.
        new ServerPlaceRecipe().handleRecipeClicked(grid, new ItemStack(STONE, 1000), 1000);
        assertEquals(64, grid.getItem().getCount());
    }
}
