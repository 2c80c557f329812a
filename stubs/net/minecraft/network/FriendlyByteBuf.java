// Stand-in for Minecraft's FriendlyByteBuf: game values on a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /**
     * There is no limit on continuation bytes here, unlike Minecraft, which throws once a VarInt
     * runs past five bytes.
     */
    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte part;
        do {
            part = source.readByte();
            value |= (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        // No maximum length is checked here, while Minecraft rejects strings longer than its
        // limit.
        return source.readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString();
    }

    /** Writes the item id, then the count as one byte. */
    public FriendlyByteBuf writeItem(ItemStack stack) {
        writeUtf(stack.getItem().getId());
        writeByte(stack.getCount());
        return this;
    }

    public ItemStack readItem() {
        Item item = Item.byId(readUtf());
        int count = source.readByte();
        return new ItemStack(item, count);
    }
}
