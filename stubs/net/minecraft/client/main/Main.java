// Stand-in for Minecraft's client Main: opens a singleplayer world, joins it, leaves it.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;

public final class Main {

    /**
     * Starts, joins and leaves a world at once, unlike Minecraft, which shows its title screen.
     */
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft();
        MinecraftServer integratedServer = new MinecraftServer();
        integratedServer.start();
        Component reason = new ServerLoginPacketListenerImpl().login(integratedServer, minecraft);
        if (reason == null) {
            System.out.println("Joined the world");
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), minecraft);
        } else {
            System.out.println("Disconnected: " + reason.text());
        }
        integratedServer.stop();
    }
}
