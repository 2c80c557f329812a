// Stand-in for Fabric API's LoginPacketSender.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;

public interface LoginPacketSender {
    void sendPacket(Identifier channel, FriendlyByteBuf buf);
}
