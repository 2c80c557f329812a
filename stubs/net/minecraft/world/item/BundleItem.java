// Stand-in for Minecraft's BundleItem: weighs the items put into a bundle.
package net.minecraft.world.item;

public class BundleItem {

    public static int getWeight(ItemStack stack) {
        // Minecraft also weighs a nested bundle by its contents.
        return 64 / stack.getMaxStackSize();
    }
}
