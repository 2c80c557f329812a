package dev.itemstack;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/**
 * The effective rules are the server's: the server announces its settings during login and a client
 * that does not understand the packet is disconnected. A client that does answer but with
 * a different protocol version is disconnected as well.
 * <p>
 * Only the protocol version (the shape of the packet) is compared, not the installed mod version.
 */
public final class Handshake {

    /**
     * Both sides compare this exactly. Change it whenever the field order or count in the
     * handshake packet changes.
     */
    public static final int PROTOCOL = 1;

    private Handshake() {}

    static void registerServer() {
        ServerLoginConnectionEvents.QUERY_START.register((handler, server, sender, synchronizer) -> {
            StackRules.Settings settings = serverSettings();
            // The packet layout is protocol, max stack size, crafts per click. The client reads
            // the fields in this order, so reordering them needs a new PROTOCOL.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.writeVarInt(PROTOCOL);
            buf.writeVarInt(settings.maxStackSize());
            buf.writeVarInt(settings.maxCraftsPerClick());
            sender.sendPacket(ModIds.HANDSHAKE, buf);
        });

        ServerLoginNetworking.registerGlobalReceiver(
                ModIds.HANDSHAKE,
                (server, handler, understood, buf, synchronizer, responseSender) -> {
                    if (!understood) {
                        handler.disconnect(Component.literal("This server uses the ItemStack mod (stacks of up to "
                                + CountFormat.exact(serverSettings().maxStackSize()) + " items).\n\n"
                                + "Install ItemStack for Minecraft " + minecraftVersion() + " (Fabric) to join."));
                        return;
                    }
                    int clientProtocol;
                    try {
                        // An empty or malformed reply becomes -1, so it is handled as a version
                        // mismatch instead of throwing.
                        clientProtocol = buf.readVarInt();
                    } catch (RuntimeException e) {
                        clientProtocol = -1;
                    }
                    // A matching reply needs no action and the login simply continues.
                    if (clientProtocol != PROTOCOL) {
                        handler.disconnect(Component.literal("Your ItemStack mod does not match the server's version.\n\n"
                                + "Install the same ItemStack version as the server (Minecraft " + minecraftVersion() + ")."));
                    }
                });
    }

    /** The server's settings; on a dedicated server these are the ones from the config file. */
    private static StackRules.Settings serverSettings() {
        // In singleplayer SERVER_STARTING has usually set these already. If nothing is set, the
        // config is loaded once and kept as local settings for later calls.
        StackRules.Settings settings = StackRules.localSettings();
        if (settings == null) {
            settings = ItemStackConfig.load();
            StackRules.setLocal(settings);
        }
        return settings;
    }

    /** Version of the running game, from the mod metadata. */
    public static String minecraftVersion() {
        // Falls back to "?" when the minecraft container is not found, so the disconnect messages
        // can still be built.
        return FabricLoader.getInstance().getModContainer("minecraft")
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("?");
    }
}
