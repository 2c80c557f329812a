// Stand-in for Minecraft's net.minecraft.world.item.BundleItem: weighs the items put into a bundle.
package net.minecraft.world.item;

public class BundleItem {

    /** How much of a bundle's 64 one item takes up. */
    public static int getWeight(ItemStack stack) {
        return 64 / stack.getMaxStackSize();
    }
}
