package dev.itemstack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. Loaded on both physical sides. The server only holds the rules and the
 * handshake; everything the player sees lives in the client class.
 */
public final class ItemStackMod implements ModInitializer {

    public static final String MOD_ID = "itemstack";
    public static final Logger LOGGER = LoggerFactory.getLogger("ItemStack");

    @Override
    public void onInitialize() {
        boolean dedicatedServer = FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;

        // Sets the rules before any world or login exists. SERVER_STARTING then reads the file a
        // second time.
        if (dedicatedServer) {
            // On a dedicated server the settings are set up right away.
            StackRules.setLocal(ItemStackConfig.load());
        }

        // Runs on dedicated and integrated servers alike, and the log line reports the values that
        // were actually applied.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // In singleplayer every world is opened on the same client, so the settings are
            // re-read each time: a changed config takes effect with the next world, no restart needed.
            StackRules.Settings settings = ItemStackConfig.load();
            StackRules.setLocal(settings);
            LOGGER.info("ItemStack active: stacks of up to {} items, {} crafts per shift-click",
                    CountFormat.exact(settings.maxStackSize()), settings.maxCraftsPerClick());
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Dedicated servers keep the rules they run with; singleplayer drops them when the world closes.
            if (!dedicatedServer) {
                // Local settings take precedence, so clearing them lets remote settings from a
                // later multiplayer join apply.
                StackRules.clearLocal();
            }
        });

        // Registered on both physical sides, because an integrated server also sends the handshake
        // to players who join it.
        Handshake.registerServer();
    }
}
