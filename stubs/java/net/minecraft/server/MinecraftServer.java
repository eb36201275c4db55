// Stand-in for Minecraft 1.21.1's dedicated server: its command dispatcher (firing Fabric's
// CommandRegistrationCallback), dynamic registries, players and one world, ticked on demand.
// Minecraft is not served by any package registry here.
package net.minecraft.server;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Consumer<String> console;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_5455 registries = new class_5455();
    private final class_3324 playerManager = new class_3324();
    private class_3218 world;

    public MinecraftServer(Consumer<String> console) {
        this.console = console;
        // Callbacks get null registry access and environment; Fabric supplies both.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getRegistryManager */
    public class_5455 method_30611() {
        return registries;
    }

    /** loadWorld */
    public void method_3735() {
        world = new class_3218(this);
    }

    public class_3218 world() {
        return world;
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    /** One server tick: the world ticks its entities, then END_SERVER_TICK fires. */
    public void tick() {
        // No START_SERVER_TICK fires, unlike Fabric.
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Prints a line to the server console. */
    public void log(String line) {
        console.accept(line);
    }
}
