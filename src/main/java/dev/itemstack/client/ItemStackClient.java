/*
 * Keeps the remote rules scoped to one server connection and answers the server's login handshake.
 * The remote rules are cleared when a login starts and on every login or play disconnect, so
 * settings from one server never carry into the next connection. The handshake reply carries only
 * this client's protocol version; the server decides whether to disconnect.
 */
package dev.itemstack.client;

import dev.itemstack.Handshake;
import dev.itemstack.ModIds;
import dev.itemstack.StackRules;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.network.FriendlyByteBuf;

/** Client-side entry point. An incoming server handshake is stored as the remote rules for the connection. */
public final class ItemStackClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientLoginConnectionEvents.INIT.register((handler, client) -> StackRules.clearRemote());
        ClientLoginConnectionEvents.DISCONNECT.register((handler, client) -> StackRules.clearRemote());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> StackRules.clearRemote());

        ClientLoginNetworking.registerGlobalReceiver(ModIds.HANDSHAKE, (client, handler, buf, callbacks) -> {
            // The protocol is read first; the two settings are read only when it matches, since
            // another protocol may lay out the packet differently.
            int serverProtocol = buf.readVarInt();
            if (serverProtocol == Handshake.PROTOCOL) {
                int maxStackSize = buf.readVarInt();
                int craftsPerClick = buf.readVarInt();
                // The Settings constructor clamps the server's values, so a server sending a stack
                // size of 10 still gives 64.
                StackRules.setRemote(new StackRules.Settings(maxStackSize, craftsPerClick));
            }
            // On a protocol mismatch the remote rules stay empty, the server disconnects the player.
            FriendlyByteBuf reply = new FriendlyByteBuf(Unpooled.buffer());
            // The reply carries this client's protocol even on a mismatch, so the server can
            // compare it and disconnect.
            reply.writeVarInt(Handshake.PROTOCOL);
            return CompletableFuture.completedFuture(reply);
        });
    }
}
