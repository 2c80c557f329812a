// Stand-in for Minecraft's GuiGraphics: draws on the screen, here into a list of drawn texts.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {

    public final List<String> drawn = new ArrayList<>();

    /** Draws the count label on a slot: the text passed in, else the count unless it is 1. */
    public void renderItemDecorations(ItemStack stack, String text) {
        if (stack.getCount() != 1 || text != null) {
            drawn.add(text == null ? String.valueOf(stack.getCount()) : text);
        }
    }
}
