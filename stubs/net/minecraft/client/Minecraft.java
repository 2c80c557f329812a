// Stand-in for Minecraft's net.minecraft.client.Minecraft: the running client.
package net.minecraft.client;

public class Minecraft {}
