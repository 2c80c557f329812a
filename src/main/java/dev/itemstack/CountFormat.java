package dev.itemstack;

import java.util.Locale;

/** Formats item counts, shortening large numbers to keep slot labels readable. */
public final class CountFormat {

    /** From this count on the slot label is abbreviated; below it the exact number is shown. */
    public static final int ABBREVIATE_FROM = 10_000;

    private CountFormat() {}

    /** Exact below {@link #ABBREVIATE_FROM}, otherwise e.g. {@code 1.5M}, {@code 20M}. */
    public static String compact(int count) {
        // Negative counts also land here and are printed unchanged.
        if (count < ABBREVIATE_FROM) {
            return Integer.toString(count);
        }
        if (count < 1_000_000) {
            // Truncates rather than rounds: 999 999 gives 999K, and 10 000 gives 10K.
            return count / 1_000 + "K";
        }
        if (count < 10_000_000) {
            int tenths = count / 100_000; // one decimal, rounded down: 1 234 567 -> 1.2M
            return tenths % 10 == 0 ? tenths / 10 + "M" : tenths / 10 + "." + tenths % 10 + "M";
        }
        if (count < 1_000_000_000) {
            return count / 1_000_000 + "M";
        }
        return count / 1_000_000_000 + "B";
    }

    public static String exact(int count) {
        // Locale.ROOT fixes the grouping to commas, so 20000000 prints as 20,000,000 in every
        // locale.
        return String.format(Locale.ROOT, "%,d", count);
    }
}
