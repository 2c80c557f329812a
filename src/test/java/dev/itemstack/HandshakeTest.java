/*
 * Logs clients into a server whose config allows 1,000 items a stack and 8 crafts a click. A
 * client without the mod's handshake receiver, or answering with another protocol number, must be
 * refused with a readable reason, and an accepted client must carry the server's rules until its
 * login or play connection ends. Each test starts the server fresh, then stops it and clears the
 * received rules, so none leak into the next test.
 */
package dev.itemstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking.LoginQueryRequestHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HandshakeTest {

    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft client = new Minecraft();

    @BeforeEach
    void startServer() throws IOException {
        ItemStackModTest.config("max-stack-size=1000\nmax-crafts-per-click=8");
        server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
        StackRules.clearRemote();
    }

    /** Logs in with this handshake receiver (null: none) in place of the mod's; returns the disconnect reason. */
    private String disconnectReason(LoginQueryRequestHandler receiver) {
        // The mod's receiver is removed first and restored at the end, because registering keeps
        // an existing entry and would silently drop the replacement.
        LoginQueryRequestHandler mod = ClientLoginNetworking.unregisterGlobalReceiver(ModIds.HANDSHAKE);
        if (receiver != null) {
            ClientLoginNetworking.registerGlobalReceiver(ModIds.HANDSHAKE, receiver);
        }
        // Only for refused logins: login gives null when the client is accepted, and text() would
        // then throw.
        String reason = new ServerLoginPacketListenerImpl().login(server, client).text();
        ClientLoginNetworking.unregisterGlobalReceiver(ModIds.HANDSHAKE);
        ClientLoginNetworking.registerGlobalReceiver(ModIds.HANDSHAKE, mod);
        return reason;
    }

    @Test
    void clientsWithoutTheModOrWithAnotherProtocolAreDisconnected() {
        assertEquals("This server uses the ItemStack mod (stacks of up to 1,000 items).\n\n"
                + "Install ItemStack for Minecraft 26.1 (Fabric) to join.", disconnectReason(null));
        // The second receiver answers with VarInt 2, a protocol number the server refuses with the
        // version message.
        assertEquals("Your ItemStack mod does not match the server's version.\n\n"
                + "Install the same ItemStack version as the server (Minecraft 26.1).",
                disconnectReason((minecraft, handler, buf, callbacks) ->
                        CompletableFuture.completedFuture(new FriendlyByteBuf(Unpooled.buffer()).writeVarInt(2))));
    }

    @Test
    void clientWithTheModTakesTheServersRulesUntilItsConnectionEnds() {
        for (Runnable ending : List.<Runnable>of(
                () -> ClientLoginConnectionEvents.INIT.invoker().onLoginStart(null, client),
                () -> ClientLoginConnectionEvents.DISCONNECT.invoker().onLoginDisconnect(null, client),
                () -> ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client))) {
            assertNull(new ServerLoginPacketListenerImpl().login(server, client));
            // Clearing the local rules leaves the login's delivered rules as the only source of
            // the values read next.
            StackRules.clearLocal(); // as on a client that is not the server
            assertEquals(new StackRules.Settings(1000, 8),
                    new StackRules.Settings(StackRules.activeMaxStackSize(), StackRules.craftsPerClick()));
            ending.run();
            assertFalse(StackRules.isActive());
            // clearLocal also dropped the rules the server set at start, so each later round
            // restarts it before logging in again.
            server.start();
        }
        // After the last restart the server's 1,000 is the local rule, so a received 2,000 does
        // not replace it.
        StackRules.setRemote(new StackRules.Settings(2000, 5));
        assertEquals(1000, StackRules.activeMaxStackSize()); // local rules win
    }
}
