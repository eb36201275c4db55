/*
 * Checks AdventureUtil's chat, broadcast, action bar, title, clear-title and sound calls against
 * what each player records. The three tests run in a fixed order. The first calls everything on a
 * server that was never started through a Host and expects nothing to arrive, then starts the
 * shared Host and joins the two players the later tests use. The last test checks the pixel-based
 * centering of chat lines.
 */
package core.srmast3r.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdventureUtilTest {
    static Host host;
    static class_3222 steve;
    static class_3222 alex;

    @Test
    @Order(1)
    void nothingIsSentBeforeServerStarted() {
        MinecraftServer early = new MinecraftServer(line -> { });
        early.method_3735();
        class_3222 p = new class_3222(early, early.world(), "Early", 0, false);
        // The player is added straight to this server's method_3760 list instead of joining
        // through a Host; none of the calls below may reach it.
        early.method_3760().add(p);
        AdventureUtil.sendChat(p, "hi");
        AdventureUtil.broadcast("hi");
        AdventureUtil.sendActionBar(p, "hi");
        AdventureUtil.sendTitle(p, "hi", "there", 10, 40, 10);
        AdventureUtil.clearTitle(p);
        AdventureUtil.playSound(p, "minecraft:entity.item.pickup", 1f, 1f);
        assertTrue(p.received().isEmpty());

        host = Host.start();
        host.run("join Steve op");
        host.run("join Alex");
        steve = host.player("Steve");
        alex = host.player("Alex");
    }

    @Test
    @Order(2)
    void messagesReachThePlayers() {
        AdventureUtil.sendChat(steve, "<green>Hola</green>");
        AdventureUtil.broadcast("<red>Todos</red>");
        AdventureUtil.sendActionBar(steve, "<center><gold>Barra</gold></center>");
        AdventureUtil.sendTitle(steve, "<center>Titulo</center>", "<center>Sub</center>", 10, 40, 10);
        AdventureUtil.clearTitle(steve);
        AdventureUtil.playSound(steve, "minecraft:entity.item.pickup", 0.35f, 1.25f);
        // Markup tags are stripped and <center> adds no padding in the action bar or titles. The
        // title records as "Titulo / Sub", and the sound keeps its volume and pitch.
        assertEquals(List.of("chat: Hola", "chat: Todos", "actionbar: Barra", "title: Titulo / Sub", "cleartitle",
                "sound: minecraft:entity.item.pickup 0.35 1.25"), steve.received());
        // Alex receives only the broadcast.
        assertEquals(List.of("chat: Todos"), alex.received());
        assertTrue(host.output().contains("[to Alex] chat: Todos"));
    }

    @Test
    @Order(3)
    void chatCenterPadsEachBlockTowardTheMiddle() {
        String wide = "w".repeat(60);
        // The three blocks separated by \n are centred independently of one another.
        AdventureUtil.sendChat(alex, "<center>abc</center>\n<center><b>abcdef</b></center>\n<center>" + wide + "</center>");
        // abc is 20 px: (320 - 20) / 2 / 4 = 37 spaces; abcdef is 39 px (f is narrow): 35 spaces; 419 px: none.
        assertEquals("chat: " + " ".repeat(37) + "abc\n" + " ".repeat(35) + "abcdef\n" + wide, alex.received().getLast());
    }
}
