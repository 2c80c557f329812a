package dev.itemstack;

import java.util.Optional;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;

/**
 * Recognizes, by looking at the calling stack frames, whether an integer codec is being used by
 * the count codec of {@code ItemStack} or {@code ItemStackTemplate}.
 */
public final class StackCodecs {

    private static final StackWalker STACK_WALKER =
            StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private static final String ITEM_STACK_TEMPLATE = "net.minecraft.world.item.ItemStackTemplate";

    private StackCodecs() {}

    /**
     * Whether the immediate caller outside the integer codec is one of the two stack codecs.
     */
    public static boolean isCalledByItemStackCodec() {
        // RETAIN_CLASS_REFERENCE is required for getDeclaringClass. Skipping ExtraCodecs and this
        // class leaves the codec's caller as the first frame.
        Optional<Class<?>> caller = STACK_WALKER.walk(frames -> frames
                .map(StackWalker.StackFrame::getDeclaringClass)
                .filter(type -> type != ExtraCodecs.class && type != StackCodecs.class)
                .findFirst());

        // The result is empty, and so false, when every frame belongs to ExtraCodecs or this
        // class.
        return caller.isPresent()
                && (caller.get() == ItemStack.class
                        || caller.get().getName().equals(ITEM_STACK_TEMPLATE));
    }
}
