// Stand-in for Minecraft's MinecraftServer: a dedicated or integrated server that starts and stops.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class MinecraftServer {

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    /**
     * Only SERVER_STOPPED fires here; Fabric fires SERVER_STOPPING before it.
     */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
