// Stand-in for Minecraft 1.21.1's class_2168 (ServerCommandSource): a player (their permission
// level, their entity) or the console (level 4, no entity); errors and feedback go to the player's
// chat or to the console. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    private class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public static class_2168 console(MinecraftServer server) {
        return new class_2168(server, null, 4);
    }

    public static class_2168 of(class_3222 player, MinecraftServer server) {
        return new class_2168(server, player, player.permissionLevel());
    }

    /** hasPermissionLevel */
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return player;
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        send(message);
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft also relays the feedback to other operators.
        send(feedback.get());
    }

    private void send(class_2561 message) {
        if (player != null) player.receive("chat: " + message.getString());
        else server.log(message.getString());
    }
}
