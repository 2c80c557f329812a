// Stand-in for Minecraft's net.minecraft.network.chat.Component: a line of text and its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting color) {

    /** Plain text without a colour. */
    public static Component literal(String text) {
        return new Component(text, null);
    }

    /** The same text in this colour. */
    public Component withStyle(ChatFormatting color) {
        return new Component(text, color);
    }
}
