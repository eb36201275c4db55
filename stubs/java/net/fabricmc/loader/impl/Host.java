// Part of the Fabric Loader stand-in (Fabric Loader and Minecraft are not served by any package
// registry here): the stand-in dedicated server with its local client. It bootstraps the item
// registry, runs the "main" then "client" entrypoints named in fabric.mod.json, creates the server
// and its world, fires SERVER_STARTED, then runs console lines (see README).
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import core.srmast3r.game.NbtItemUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private final List<String> output = new ArrayList<>();
    private final MinecraftServer server;
    private final class_310 client;

    private Host() throws ReflectiveOperationException, IOException {
        class_1802.field_8162.getClass(); // bootstraps the item registry
        JsonObject entrypoints = MixinAgent.readModJson().getAsJsonObject("entrypoints");
        for (Object main : create(entrypoints, "main")) ((ModInitializer) main).onInitialize();
        client = new class_310();
        for (Object entry : create(entrypoints, "client")) ((ClientModInitializer) entry).onInitializeClient();
        server = new MinecraftServer(this::print);
        server.method_3735();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        print("Server started");
    }

    public static Host start() {
        try {
            return new Host();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("The mod could not be loaded", e);
        }
    }

    public static void main(String[] args) throws IOException {
        Host host = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // A stop line only ends this loop; unlike the game's stop command, no server shutdown
        // runs.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            host.run(line);
        }
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        if (entrypoints == null || !entrypoints.has(kind)) return created;
        for (var name : entrypoints.getAsJsonArray(kind)) {
            // Each entry must be a plain class name with a no-argument constructor that can be
            // called; Fabric Loader also accepts objects naming an adapter and a value, and member
            // references.
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    /** Everything printed so far, one line each. */
    public List<String> output() {
        return output;
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player(String name) {
        for (class_3222 p : server.method_3760().method_14571()) {
            if (p.method_5477().getString().equals(name)) return p;
        }
        throw new IllegalArgumentException("No player " + name);
    }

    private void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
                case "tp" -> player(w[1]).setPosition(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                case "drop" -> drop(player(w[1]), class_2960.method_60654(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1,
                        w.length > 4 ? w[4] : null);
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        server.tick();
                        client.runTasks();
                    }
                }
                case "hud" -> hud();
                case "items" -> items();
                case "as" -> command(class_2168.of(player(w[1]), server), line.trim().split("\\s+", 3)[2]);
                case "complete" -> complete(w, line.substring(line.indexOf('/') < 0 ? line.length() : line.indexOf('/')));
                default -> {
                    // Console commands need a leading slash here, while the game's server console
                    // runs them with or without one.
                    if (!w[0].startsWith("/")) throw new IllegalArgumentException("Unknown console line: " + line);
                    command(class_2168.console(server), line.trim());
                }
            }
        } catch (RuntimeException e) {
            print("Error: " + e.getMessage());
        }
    }

    private void join(String name, boolean op) {
        boolean local = server.method_3760().method_14571().isEmpty();
        server.method_3760().add(new class_3222(server, server.world(), name, op ? 4 : 0, local));
        print(name + " joined the game");
    }

    private void drop(class_3222 player, class_2960 item, int count, String asId) {
        if (!class_7923.field_41178.method_10250(item)) throw new IllegalArgumentException("Unknown item " + item);
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(item), count);
        if (asId != null) NbtItemUtil.setInfiteId(stack, class_2960.method_60654(asId));
        player.method_7329(stack, false, true);
    }

    private void hud() {
        client.runTasks();
        class_332 context = new class_332();
        // The tick delta is always 1.0 here, whereas in the game it changes from frame to frame.
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0f);
        print("[hud] " + context.draws().size() + " draws");
        for (String draw : context.draws()) print("[hud] " + draw);
    }

    private void items() {
        for (class_1297 e : server.world().entities()) {
            if (!(e instanceof class_1542 item)) continue;
            class_1799 s = item.method_6983();
            print(String.format(Locale.ROOT, "[item %d] %s x%d \"%s\" custom=%s enchantments=%s at %.2f %.2f %.2f onGround=%s tags=%s",
                    e.method_5628(), class_7923.field_41178.method_10221(s.method_7909()), s.method_7947(), s.method_7964().getString(),
                    s.method_57825(class_9334.field_49628, class_9279.field_49302), s.method_57825(class_9334.field_49643, class_9304.field_49385),
                    e.method_23317(), e.method_23318(), e.method_23321(), e.method_24828(), e.commandTags()));
        }
    }

    private void command(class_2168 source, String command) {
        if (!command.startsWith("/")) throw new IllegalArgumentException("A command starts with /");
        try {
            server.dispatcher().execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    /** complete [as NAME] /PARTIAL */
    private void complete(String[] w, String partial) {
        class_2168 source = w.length > 2 && w[1].equals("as") ? class_2168.of(player(w[2]), server) : class_2168.console(server);
        if (!partial.startsWith("/")) throw new IllegalArgumentException("A command starts with /");
        print("suggestions: " + String.join(", ", server.dispatcher().getCompletionSuggestions(partial.substring(1), source)));
    }
}
