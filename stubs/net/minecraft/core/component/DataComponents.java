// Stand-in for Minecraft's DataComponents: the component keys the mod reads.
package net.minecraft.core.component;

public final class DataComponents {

    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();

}
