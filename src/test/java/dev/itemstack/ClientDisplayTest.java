/*
 * Checks what the client shows for big stacks: the tooltip gains a grey exact-count line once a
 * stack reaches 10,000, and slot labels are abbreviated from 10,000 on, while text given by the
 * caller is drawn unchanged.
 */
package dev.itemstack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ClientDisplayTest {

    private static final Item DIRT = new Item("dirt", 64);

    @Test
    void tooltipShowsTheExactCountFromTenThousand() {
        List<Component> lines = new ItemStack(DIRT, 12_345).getTooltipLines();
        assertEquals(List.of(Component.literal("dirt"), Component.literal("Stack: 12,345").withStyle(ChatFormatting.GRAY)), lines);
        assertEquals(1, new ItemStack(DIRT, 9_999).getTooltipLines().size());
    }

    @Test
    void slotLabelsAreAbbreviatedFromTenThousand() {
        GuiGraphics graphics = new GuiGraphics();
        // Expected labels: 9,999 stays plain, 10,000 gives 10K, 1,234,567 gives 1.2M with one
        // decimal, and 20,000,000 gives 20M with no zero decimal.
        for (int count : new int[] {9_999, 10_000, 1_234_567, 1_500_000, 20_000_000}) {
            graphics.renderItemDecorations(new ItemStack(DIRT, count), null);
        }
        graphics.renderItemDecorations(new ItemStack(DIRT, 50_000), "text");
        assertEquals(List.of("9999", "10K", "1.2M", "1.5M", "20M", "text"), graphics.drawn);
        assertEquals("2B", CountFormat.compact(2_000_000_000));
    }
}
