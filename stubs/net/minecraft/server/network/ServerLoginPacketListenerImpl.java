// Stand-in for Minecraft's ServerLoginPacketListenerImpl: one login, held in memory with a client of this process.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerLoginPacketListenerImpl {

    private Component disconnectReason;

    public void disconnect(Component reason) {
        // Only the reason is kept; Minecraft also sends it to the client and closes the
        // connection.
        disconnectReason = reason;
    }

    /** Logs the client in; returns the reason it was disconnected for, or null once it joined. */
    public Component login(MinecraftServer server, Minecraft minecraft) {
        ClientHandshakePacketListenerImpl client = new ClientHandshakePacketListenerImpl();
        ClientLoginConnectionEvents.INIT.invoker().onLoginStart(client, minecraft);
        ServerLoginConnectionEvents.QUERY_START.invoker().onLoginStart(this, server, (channel, buf) -> {
            FriendlyByteBuf reply = ClientLoginNetworking.answer(minecraft, client, channel, buf);
            ServerLoginNetworking.receiver(channel).receive(server, this, reply != null, reply, null, null);
        }, null);
        if (disconnectReason != null) {
            ClientLoginConnectionEvents.DISCONNECT.invoker().onLoginDisconnect(client, minecraft);
        }
        return disconnectReason;
    }
}
