// Stand-in for Minecraft's ServerPlaceRecipe: fills a crafting grid from the recipe book.
package net.minecraft.recipebook;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ServerPlaceRecipe {

    public void handleRecipeClicked(Slot gridSlot, ItemStack ingredient, int craftable) {
        int count = Math.min(craftable, ingredient.getMaxStackSize());
        gridSlot.set(new ItemStack(ingredient.getItem(), count));
    }
}
