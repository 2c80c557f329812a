// Stand-in for Minecraft's ClientPacketListener: the client's connection during play.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
