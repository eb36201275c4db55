/*
 * Server-side entry point that wires the mod together in one pass: it registers the mod's items,
 * initializes the Combiner, hooks in the combinerhud command, registers the server-to-client
 * payload types and adds GameManager.tick to the end of every server tick. AdventureUtil is set up
 * later, from a SERVER_STARTED listener, because it is handed the running MinecraftServer, which
 * does not exist yet during onInitialize.
 */
package core.srmast3r;

import core.srmast3r.command.GameCommand;
import core.srmast3r.game.Combiner;
import core.srmast3r.game.GameManager;
import core.srmast3r.networking.InfitePayloadRegistry;
import core.srmast3r.registry.InfiteItemsItems;
import core.srmast3r.utils.AdventureUtil;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initializes server-side gameplay.
 */
public class InfiteItems implements ModInitializer {

    public static final String MOD_ID = "infite-items";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // AdventureUtil inicializado cuando el servidor ya está disponible
        ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);

        LOGGER.info("[InfiteItems] iniciado (Yarn 1.21.1)");

        // registros servidor
        InfiteItemsItems.init();
        Combiner.init();

        // comando
        GameCommand.register();

        // payloads S2C
        InfitePayloadRegistry.registerServerPayloads();

        // loop
        ServerTickEvents.END_SERVER_TICK.register(GameManager::tick);

        LOGGER.info("[InfiteItems] listo ✅");
    }

    /**
     * Fires after onInitialize has returned, once the server is up.
     */
    private void onServerStarted(MinecraftServer server) {
        AdventureUtil.init(server);
    }
}
