// Stand-in for Fabric API's ServerLoginNetworking: the server's login query receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;

public final class ServerLoginNetworking {

    private static final Map<Identifier, LoginQueryResponseHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(Identifier channel, LoginQueryResponseHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Host side: the receiver for the client's answers on this channel. */
    public static LoginQueryResponseHandler receiver(Identifier channel) {
        return RECEIVERS.get(channel);
    }

    public interface LoginQueryResponseHandler {
        void receive(MinecraftServer server, ServerLoginPacketListenerImpl handler, boolean understood,
                FriendlyByteBuf buf, LoginSynchronizer synchronizer, LoginPacketSender responseSender);
    }

    public interface LoginSynchronizer {}
}
