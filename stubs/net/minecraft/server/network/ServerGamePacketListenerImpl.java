// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's packets during play.
package net.minecraft.server.network;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ServerGamePacketListenerImpl {

    public void handleSetCreativeModeSlot(Slot slot, ItemStack stack) {
        if (stack.getCount() <= 64) {
            slot.set(stack);
        }
    }
}
