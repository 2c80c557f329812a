// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: the component keys the mod reads.
package net.minecraft.core.component;

public final class DataComponents {

    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();

    private DataComponents() {}
}
