// Stand-in for Minecraft's Item: an id and the stack size it is registered with.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public class Item {

    private static final Map<String, Item> BY_ID = new HashMap<>();

    private final String id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        // Construction registers the item by id here; Minecraft registers items through its item
        // registry.
        BY_ID.put(id, this);
    }

    public static Item byId(String id) {
        return BY_ID.get(id);
    }

    public String getId() {
        return id;
    }

    public Map<DataComponentType<?>, Object> components() {
        return Map.of(DataComponents.MAX_STACK_SIZE, maxStackSize);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }
}
