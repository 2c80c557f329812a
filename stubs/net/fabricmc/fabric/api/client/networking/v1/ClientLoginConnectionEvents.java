// Stand-in for Fabric API's ClientLoginConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;

public final class ClientLoginConnectionEvents {

    public static final Event<Init> INIT = new Event<>(listeners -> (handler, client) ->
            listeners.forEach(listener -> listener.onLoginStart(handler, client)));

    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) ->
            listeners.forEach(listener -> listener.onLoginDisconnect(handler, client)));

    public interface Init {
        void onLoginStart(ClientHandshakePacketListenerImpl handler, Minecraft client);
    }

    public interface Disconnect {
        void onLoginDisconnect(ClientHandshakePacketListenerImpl handler, Minecraft client);
    }
}
