/*
 * Checks that counts beyond vanilla limits survive the stack codec, NBT saving and the network
 * buffer, while small counts keep their usual form.
 */
package dev.itemstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SavingTest {

    private static final Item SAND = new Item("sand", 64);

    @Test
    void stackCodecTakesCountsAbove99() {
        for (int count : new int[] {5_000, 20_000_000}) {
            assertEquals(count, ItemStack.CODEC.decode(ItemStack.CODEC.encode(new ItemStack(SAND, count))).getCount());
        }
        // A count of 0 still fails to decode, and intRange keeps its own bounds, rejecting 100
        // against 1 to 99.
        assertThrows(IllegalArgumentException.class, () -> ItemStack.CODEC.decode(ItemStack.CODEC.encode(new ItemStack(SAND, 0))));
        assertThrows(IllegalArgumentException.class, () -> ExtraCodecs.intRange(1, 99).decode(100));
    }

    @Test
    void countsBeyondAByteAreSavedAsAnIntTag() {
        CompoundTag tag = new ItemStack(SAND, 5_000).save(new CompoundTag());
        // In contains, 3 is an int tag and 1 a byte: 5,000 overflows a byte so is saved as an int,
        // and saving 12 over it makes Count a byte again.
        assertTrue(tag.contains("Count", 3));
        assertEquals(5_000, new ItemStack(tag).getCount());
        new ItemStack(SAND, 12).save(tag);
        assertTrue(tag.contains("Count", 1));
        assertEquals(12, new ItemStack(tag).getCount());
    }

    @Test
    void countsAbove127AreSentAsMarkerAndVarInt() {
        ByteBuf bytes = Unpooled.buffer();
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        int[] counts = {127, 128, 5_000, 20_000_000};
        for (int count : counts) {
            buf.writeItem(new ItemStack(SAND, count));
        }
        // 127: 5 + 1 = 6; 128 and 5,000 need the marker and a 2-byte VarInt, 5 + 1 + 2 = 8;
        // 20,000,000 needs a 4-byte VarInt, 10.
        assertEquals(6 + 8 + 8 + 10, bytes.writerIndex()); // id 5, then 1 count byte or the marker and a VarInt
        for (int count : counts) {
            assertEquals(count, buf.readItem().getCount());
        }
    }
}
