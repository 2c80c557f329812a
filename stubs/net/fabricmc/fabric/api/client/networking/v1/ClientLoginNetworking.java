// Stand-in for Fabric API's ClientLoginNetworking: the client's login query receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;

public final class ClientLoginNetworking {

    private static final Map<Identifier, LoginQueryRequestHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(Identifier channel, LoginQueryRequestHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static LoginQueryRequestHandler unregisterGlobalReceiver(Identifier channel) {
        return RECEIVERS.remove(channel);
    }

    /** Host side: the client's answer to a login query, or null when it has no receiver for the channel. */
    public static FriendlyByteBuf answer(Minecraft client, ClientHandshakePacketListenerImpl handler,
            Identifier channel, FriendlyByteBuf buf) {
        LoginQueryRequestHandler receiver = RECEIVERS.get(channel);
        // Callbacks passed to the consumer are discarded and the future is awaited on the calling
        // thread, while Fabric runs them once the response is sent.
        return receiver == null ? null : receiver.receive(client, handler, buf, callback -> {}).join();
    }

    public interface LoginQueryRequestHandler {
        CompletableFuture<FriendlyByteBuf> receive(Minecraft client, ClientHandshakePacketListenerImpl handler,
                FriendlyByteBuf buf, Consumer<Runnable> callbacksConsumer);
    }
}
