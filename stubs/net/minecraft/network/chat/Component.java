// Stand-in for Minecraft's Component: a line of text and its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting color) {

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public Component withStyle(ChatFormatting color) {
        return new Component(text, color);
    }
}
