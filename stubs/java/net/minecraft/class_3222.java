// Stand-in for Minecraft 1.21.1's class_3222 (ServerPlayerEntity): a player with a permission
// level and an ordered record of what the server sent it, each line printed as it is sent.
// Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final boolean localClient;
    private final List<String> received = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name, int permissionLevel, boolean localClient) {
        super(world, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.localClient = localClient;
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    /** Whether this is the local client's own player. */
    public boolean isLocalClient() {
        return localClient;
    }

    /** What the server sends this player, e.g. "chat: Hello". */
    public void receive(String line) {
        received.add(line);
        server.log("[to " + method_5477().getString() + "] " + line);
    }

    public List<String> received() {
        return received;
    }
}
