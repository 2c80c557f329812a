// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl: the client's side of a login.
package net.minecraft.client.multiplayer;

public class ClientHandshakePacketListenerImpl {}
