// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: the client's connection during play.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
