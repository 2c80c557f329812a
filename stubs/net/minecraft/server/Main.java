// Stand-in for Minecraft's dedicated server Main: runs the server until "stop" is typed.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class Main {

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = console.readLine();
        } while (line != null && !line.trim().equals("stop"));
        server.stop();
    }
}
