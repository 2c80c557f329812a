/*
 * Reads the config directory's itemstack.properties into a StackRules.Settings, writing a
 * commented default file first if none exists. Each of the two keys is parsed separately: a
 * missing key gives its default, text that does not parse gives its default with a warning, and a
 * number out of range is clamped with a warning. A failure to read or create the file is logged
 * and never thrown, so load always returns usable settings.
 */
package dev.itemstack;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads {@code config/itemstack.properties} and turns it into {@link StackRules.Settings}, warning
 * about values that are out of range or not numbers.
 */
public final class ItemStackConfig {

    public static final String FILE_NAME = "itemstack.properties";

    /**
     * Defaults to the hard limit, so a fresh install allows stacks of up to 20 000 000.
     */
    public static final int DEFAULT_MAX_STACK_SIZE = StackRules.HARD_LIMIT;
    public static final int DEFAULT_CRAFTS_PER_CLICK = 64;

    private static final String KEY_MAX_STACK_SIZE = "max-stack-size";
    private static final String KEY_CRAFTS_PER_CLICK = "max-crafts-per-click";

    /**
     * The formatted arguments must stay in placeholder order: range, stack key and default, then
     * vanilla craft count, crafts range, crafts key and default.
     */
    private static final String DEFAULT_FILE = """
            # ItemStack configuration
            #
            # On a server these settings are used for every player and sent to them when they join.
            # In singleplayer they are read again every time a world is opened.

            # Largest number of items in one stack.
            # Applies to every item that stacks in vanilla (stack size above 1).
            # Items that never stack in vanilla (tools, armor, potions, ...) are not changed.
            # Allowed: %d - %d
            %s=%d

            # How many times one shift-click (or Ctrl+Q) on a crafting / stonecutter / ... result slot
            # may craft. Vanilla is effectively limited to %d because ingredient stacks are small.
            # Keeping this low stops a single click from lagging the server when ingredient stacks are huge.
            # Allowed: 1 - %d
            %s=%d
            """.formatted(StackRules.MIN_LIMIT, StackRules.HARD_LIMIT,
                    KEY_MAX_STACK_SIZE, DEFAULT_MAX_STACK_SIZE,
                    DEFAULT_CRAFTS_PER_CLICK, StackRules.MAX_CRAFTS_LIMIT,
                    KEY_CRAFTS_PER_CLICK, DEFAULT_CRAFTS_PER_CLICK);

    private ItemStackConfig() {}

    public static StackRules.Settings load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        Properties properties = new Properties();
        // A newly written file is not read back; the properties stay empty, so both keys take
        // their defaults, which match what was just written.
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                ItemStackMod.LOGGER.error("Could not read {}, using the default settings", file, e);
            }
        } else {
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, DEFAULT_FILE, StandardCharsets.UTF_8);
            } catch (IOException e) {
                ItemStackMod.LOGGER.warn("Could not create {}", file, e);
            }
        }
        int maxStackSize = readInt(properties, KEY_MAX_STACK_SIZE,
                DEFAULT_MAX_STACK_SIZE, StackRules.MIN_LIMIT, StackRules.HARD_LIMIT);
        int craftsPerClick = readInt(properties, KEY_CRAFTS_PER_CLICK,
                DEFAULT_CRAFTS_PER_CLICK, 1, StackRules.MAX_CRAFTS_LIMIT);
        return new StackRules.Settings(maxStackSize, craftsPerClick);
    }

    private static int readInt(Properties properties, String key, int fallback, int min, int max) {
        String text = properties.getProperty(key);
        if (text == null) {
            return fallback;
        }
        try {
            // Whitespace, underscores and commas are removed first, so " 1,000_000 " parses as
            // 1000000; a decimal such as "1.5" still throws.
            int value = Integer.parseInt(text.trim().replace("_", "").replace(",", ""));
            if (value < min || value > max) {
                ItemStackMod.LOGGER.warn("{} = {} is outside {} - {}, using {}",
                        key, value, min, max, StackRules.clamp(value, min, max));
            }
            // A parsed value is clamped rather than replaced, e.g. max-stack-size=10 gives 64.
            return StackRules.clamp(value, min, max);
        } catch (NumberFormatException e) {
            // Text that overflows int, such as 99999999999, also lands here, so it gives the
            // default rather than being clamped to the maximum.
            ItemStackMod.LOGGER.warn("{} = '{}' is not a whole number, using {}", key, text, fallback);
            return fallback;
        }
    }
}
