/*
 * Tests reading config/itemstack.properties and when stack rules are set and dropped: first-load
 * defaults, fallback warnings for bad values, a singleplayer server that sets and clears them, and
 * a dedicated server in a child process that keeps them from init until after stop, with main as
 * that process's game entry.
 */
package dev.itemstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

public class ItemStackModTest {

    private static final Path FILE = Path.of("config", "itemstack.properties");

    /**
     * Creates the config folder first, as Files.writeString fails when the parent directory does
     * not exist.
     */
    static void config(String text) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, text);
    }

    /** Game main of the dedicated server test: a server start and stop, printing the rules before and after. */
    public static void main(String[] args) {
        System.out.println("after init: " + StackRules.activeMaxStackSize());
        MinecraftServer server = new MinecraftServer();
        server.start();
        server.stop();
        System.out.println("after stop: " + StackRules.activeMaxStackSize());
    }

    @Test
    void firstLoadWritesTheDefaults() throws IOException {
        Files.deleteIfExists(FILE);
        // With no file, load returns 20,000,000 a stack and 64 crafts and writes them, so the
        // second load reads them back from the file.
        assertEquals(new StackRules.Settings(20_000_000, 64), ItemStackConfig.load());
        assertTrue(Files.readString(FILE).contains("\nmax-stack-size=20000000\n"));
        assertEquals(new StackRules.Settings(20_000_000, 64), ItemStackConfig.load());
    }

    @Test
    void valuesAreReadAndBadOnesReplacedWithAWarning() throws IOException {
        config("max-stack-size=1_000\nmax-crafts-per-click=8");
        assertEquals(new StackRules.Settings(1000, 8), ItemStackConfig.load());
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        config("max-stack-size=5\nmax-crafts-per-click=abc");
        // 5 is below the floor of 64 and 'abc' is no number, so both fall back to 64.
        assertEquals(new StackRules.Settings(64, 64), ItemStackConfig.load());
        config("max-stack-size=99,999,999");
        // The commas are read as separators, and 99,999,999 is clamped to the 20,000,000 ceiling.
        assertEquals(20_000_000, ItemStackConfig.load().maxStackSize());
        System.setErr(err);
        assertTrue(log.toString().contains("WARN ItemStack - max-stack-size = 5 is outside 64 - 20000000, using 64"));
        assertTrue(log.toString().contains("max-crafts-per-click = 'abc' is not a whole number, using 64"));
        assertTrue(log.toString().contains("max-stack-size = 99999999 is outside 64 - 20000000, using 20000000"));
    }

    @Test
    void dedicatedServerLoadsTheRulesAtInitAndKeepsThem() throws Exception {
        Path dir = Files.createDirectories(Path.of("dedicated", "config"));
        Files.writeString(dir.resolve("itemstack.properties"), "max-stack-size=1000\nmax-crafts-per-click=8");
        // A second JVM on this class path runs the loader's Knot in server mode with this class as
        // game main, inside the dedicated folder whose config was just written.
        Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.Knot", "server", ItemStackModTest.class.getName())
                .directory(dir.getParent().toFile()).redirectErrorStream(true).start();
        // readAllBytes returns only once the child closes its output, and stderr is merged in, so
        // the failure message shows everything it printed.
        String output = new String(server.getInputStream().readAllBytes());
        assertTrue(output.contains("after init: 1000\n")
                && output.contains("ItemStack active: stacks of up to 1,000 items, 8 crafts per shift-click\n")
                && output.contains("after stop: 1000\n"), output);
    }

    @Test
    void singleplayerWorldSetsTheRulesAndDropsThem() throws IOException {
        config("max-stack-size=1000\nmax-crafts-per-click=8");
        MinecraftServer server = new MinecraftServer();
        server.start();
        assertEquals(1000, StackRules.activeMaxStackSize());
        assertEquals(8, StackRules.craftsPerClick());
        server.stop();
        assertFalse(StackRules.isActive());
    }
}
