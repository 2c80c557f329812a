// Stand-in for Minecraft's ItemStack: a count of one item, with its own components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;

public final class ItemStack implements ItemInstance {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /** Saves the item id and the count, which must lie in 1 - 99. */
    public static final Codec<ItemStack> CODEC;

    static {
        Codec<Integer> count = ExtraCodecs.intRange(1, 99);
        CODEC = Codec.of(stack -> Map.of("id", stack.item.getId(), "count", count.encode(stack.count)),
                data -> new ItemStack(Item.byId((String) ((Map<?, ?>) data).get("id")), count.decode(((Map<?, ?>) data).get("count"))));
    }

    private final Item item;
    private int count;
    /**
     * Only adds or overrides components; Minecraft's stack patch can also remove an item's default
     * components.
     */
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(CompoundTag tag) {
        this.item = Item.byId(tag.getString("id"));
        this.count = tag.getByte("Count");
    }

    public static boolean isSameItem(ItemStack left, ItemStack right) {
        return left.item == right.item;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    @Override
    public Holder<Item> typeHolder() {
        return new Holder<>(item);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, item.components().getOrDefault(type, fallback));
    }

    @Override
    public int getMaxStackSize() {
        return ItemInstance.super.getMaxStackSize();
    }

    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>();
        // Only the item id goes in here; Minecraft's tooltip starts with the stack's display name
        // and can add more lines.
        lines.add(Component.literal(item.getId()));
        return lines;
    }

    /** Writes the item id and the count, as a byte. */
    public CompoundTag save(CompoundTag tag) {
        tag.putString("id", item.getId());
        tag.putByte("Count", (byte) count);
        return tag;
    }
}
