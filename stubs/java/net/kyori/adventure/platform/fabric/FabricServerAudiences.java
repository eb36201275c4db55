// Stand-in for adventure-platform-fabric's FabricServerAudiences (not served by any package
// registry here): audiences of the server's players on adventure-api; what reaches a player is
// recorded and printed as plain text lines.
package net.kyori.adventure.platform.fabric;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class FabricServerAudiences {
    private final MinecraftServer server;

    private FabricServerAudiences(MinecraftServer server) {
        this.server = server;
    }

    public static FabricServerAudiences of(MinecraftServer server) {
        return new FabricServerAudiences(server);
    }

    public Audience audience(class_3222 player) {
        return new PlayerAudience(player);
    }

    /** Every online player. */
    public Audience all() {
        return Audience.audience(server.method_3760().method_14571().stream().map(this::audience).toList());
    }

    private record PlayerAudience(class_3222 player) implements Audience {
        private static String plain(Component component) {
            return PlainTextComponentSerializer.plainText().serialize(component);
        }

        @Override
        public void sendMessage(Component message) {
            player.receive("chat: " + plain(message));
        }

        @Override
        public void sendActionBar(Component message) {
            player.receive("actionbar: " + plain(message));
        }

        @Override
        public void showTitle(Title title) {
            // Title times are dropped here; the real platform also sends them.
            player.receive("title: " + plain(title.title()) + " / " + plain(title.subtitle()));
        }

        @Override
        public void clearTitle() {
            player.receive("cleartitle");
        }

        @Override
        public void playSound(Sound sound) {
            // The sound's source is ignored here, while the real platform plays the sound on that
            // source.
            player.receive("sound: " + sound.name().asString() + " " + sound.volume() + " " + sound.pitch());
        }
    }
}
