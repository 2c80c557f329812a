package dev.itemstack;

/**
 * The currently effective stack rules.
 * <p>
 * Two layers: local settings, set when this process runs a server, and remote settings, received
 * from a server during the login handshake. Local settings take precedence over remote ones.
 */
public final class StackRules {

    /** Largest accepted stack size; larger values are clamped down. */
    public static final int HARD_LIMIT = 20_000_000;

    /** Smallest accepted stack size: never drop below vanilla. */
    public static final int MIN_LIMIT = 64;

    /** Largest accepted crafts per click. */
    public static final int MAX_CRAFTS_LIMIT = 4096;
    
    /**
     * Settings as they are passed around; the constructor clamps both values into their allowed ranges.
     */
    public record Settings(int maxStackSize, int maxCraftsPerClick) {

        /**
         * Clamping here keeps network values in range too: 0 becomes 64, and 50 000 000 becomes 20
         * 000 000.
         */
        public Settings {
            maxStackSize = clamp(maxStackSize, MIN_LIMIT, HARD_LIMIT);
            maxCraftsPerClick = clamp(maxCraftsPerClick, 1, MAX_CRAFTS_LIMIT);
        }
    }

    /**
     * Only update() turns these into the active values. While both are null the mod is inactive
     * and crafts per click is uncapped (Integer.MAX_VALUE).
     */
    private static volatile Settings local;
    private static volatile Settings remote;

    /** In {@code MAX_STACK_SIZE} notation; {@code 0} means the mod is inactive. */
    private static volatile int activeMaxStackSize;

    /** How many crafts one shift-click / Ctrl+Q on a craft result slot may perform. */
    private static volatile int activeCraftsPerClick = Integer.MAX_VALUE;

    private StackRules() {}

    public static boolean isActive() {
        // True whenever local or remote settings exist, because Settings never holds a stack size
        // below 64.
        return activeMaxStackSize > 0;
    }

    public static int activeMaxStackSize() {
        return activeMaxStackSize;
    }

    /**
     * Raises only vanilla-stacking values ({@code limit > 1}), and only up to the active limit.
     * A smaller value than in vanilla is never lowered.
     */
    public static int raise(int vanillaLimit) {
        int max = activeMaxStackSize;
        // With a limit of 20 000 000, 64 and 16 both become 20 000 000 while 1 stays 1. When
        // inactive, max is 0 and every value is returned unchanged.
        return vanillaLimit > 1 && max > vanillaLimit ? max : vanillaLimit;
    }

    public static int craftsPerClick() {
        return activeCraftsPerClick;
    }

    /** The local settings, or {@code null} if none are set. */
    public static Settings localSettings() {
        return local;
    }

    public static void setLocal(Settings settings) {
        local = settings;
        update();
    }

    public static void clearLocal() {
        local = null;
        update();
    }

    public static void setRemote(Settings settings) {
        remote = settings;
        update();
    }

    public static void clearRemote() {
        remote = null;
        update();
    }

    /**
     * Synchronized so concurrent setters cannot interleave and leave the two active values taken
     * from different settings.
     */
    private static synchronized void update() {
        Settings settings = local != null ? local : remote; // local settings take precedence
        activeMaxStackSize = settings != null ? settings.maxStackSize() : 0;
        activeCraftsPerClick = settings != null ? settings.maxCraftsPerClick() : Integer.MAX_VALUE;
    }

    static int clamp(int value, int min, int max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }
}
