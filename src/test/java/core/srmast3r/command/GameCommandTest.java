/*
 * Runs /combinerhud through the Host's command line as an operator (Steve), a non-operator (Alex)
 * and the console, and compares the exact lines each run prints. It covers turning the HUD off for
 * oneself and on for @a, usage and permission errors, an unknown target, the start subcommand and
 * tab completion. Both players join once in the static block, so HUD state carries over between
 * the two tests.
 */
package core.srmast3r.command;

import static org.junit.jupiter.api.Assertions.*;

import core.srmast3r.networking.InfiteS2CSender;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class GameCommandTest {
    static final Host host = Host.start();
    static final class_3222 steve;
    static final class_3222 alex;

    static {
        host.run("join Steve op");
        host.run("join Alex");
        steve = host.player("Steve");
        alex = host.player("Alex");
    }

    static List<String> run(String line) {
        int mark = host.output().size();
        host.run(line);
        // Copies only the lines this command printed, so output added later cannot change the
        // returned list.
        return List.copyOf(host.output().subList(mark, host.output().size()));
    }

    @Test
    void playerTurnsTheirHudOffAndOn() {
        class_2960 coal = class_2960.method_60655("minecraft", "coal");
        InfiteS2CSender.sendCombinerHud(steve, coal, coal, coal);
        // A player's reply goes to their own chat and prints prefixed "[to Steve]"; a console run
        // prints its reply bare.
        assertEquals(List.of("[to Steve] chat: ⛔ Combiner HUD DESACTIVADO"), run("as Steve /combinerhud off"));
        assertEquals(List.of("[hud] 0 draws"), run("hud"));
        // The subcommand is matched without regard to case, and @a reaches both joined players, as
        // the count of 2 shows.
        assertEquals(List.of("✅ Combiner HUD ACTIVADO (jugadores: 2)"), run("/combinerhud ON @a"));
        assertEquals("[hud] 8 draws", run("hud").getFirst());
    }

    @Test
    void errorsStartAndCompletion() {
        assertTrue(run("/combinerhud on").getFirst().startsWith("❌ Este comando solo puede usarse en juego"));
        assertTrue(run("as Steve /combinerhud dance").getFirst().startsWith("[to Steve] chat: ❌ Uso: /combinerhud start"));
        // Without op, Alex gets the same unknown-command reply as for a misspelled command, not a
        // permission message.
        assertTrue(run("as Alex /combinerhud on").getFirst().startsWith("[to Alex] chat: Unknown or incomplete command"));
        assertEquals(List.of("❌ No hay jugadores objetivo."), run("/combinerhud toggle Nobody"));
        // The bare command with no subcommand is rejected as incomplete.
        assertTrue(run("as Steve /combinerhud").getFirst().contains("Unknown or incomplete command"));

        class_2960 coal = class_2960.method_60655("minecraft", "coal");
        InfiteS2CSender.sendCombinerHud(steve, coal, coal, coal);
        InfiteS2CSender.hudDisable(steve);
        // start reaches every player, Alex included. It clears Steve's payload and undoes his
        // disable: the next frame is empty, and the send after it draws all 8 again.
        assertTrue(run("/combinerhud start").stream().anyMatch(l -> l.contains("Juego iniciado")));
        assertTrue(alex.received().getLast().contains("Juego iniciado"));
        assertEquals(List.of("[hud] 0 draws"), run("hud"));
        InfiteS2CSender.sendCombinerHud(steve, coal, coal, coal);
        assertEquals("[hud] 8 draws", run("hud").getFirst());

        assertTrue(run("complete as Steve /combinerhud t").getFirst().contains("toggle"));
        // Completion follows the same permission rule: Alex is offered nothing, which prints as an
        // empty suggestions line.
        assertEquals(List.of("suggestions: "), run("complete as Alex /combinerhud t"));
    }
}
