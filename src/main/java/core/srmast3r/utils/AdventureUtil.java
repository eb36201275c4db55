/*
 * Sends MiniMessage-formatted text, sounds and titles to players through one Adventure audience
 * bound to the server. init must run first; until it does, every sender returns without doing
 * anything. Chat and broadcast text go through a centering pass that pads each <center>…</center>
 * block with leading spaces. The action bar and titles simply drop those tags and keep their
 * contents. Centering estimates rendered width from a small glyph-width table. It assumes a chat
 * area of 320 pixels and spaces 4 pixels wide, so the result is approximate.
 */
package core.srmast3r.utils;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.platform.fabric.FabricServerAudiences;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class AdventureUtil {
    private AdventureUtil() {}

    /**
     * Null until init runs; each public sender checks for null before use.
     */
    private static FabricServerAudiences serverAudience;

    public static void init(MinecraftServer server) {
        serverAudience = FabricServerAudiences.of(server);
    }

    private static FabricServerAudiences audience() {
        return serverAudience;
    }

    private static final MiniMessage MM = MiniMessage.miniMessage();
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.plainText();

    private static final int CHAT_WIDTH_PX = 320;

    /**
     * Lazy matching makes each <center> pair match on its own, rather than from the first opening
     * tag to the last closing one. DOTALL lets a block span line breaks.
     */
    private static final Pattern CENTER_PATTERN = Pattern.compile("<center>(.*?)</center>", Pattern.DOTALL);

    private static Component parseChat(String miniMsgOrNull) {
        if (miniMsgOrNull == null) return Component.empty();
        String processed = applyCenterForChat(miniMsgOrNull);
        return MM.deserialize(processed);
    }

    private static Component parseNoCenter(String miniMsgOrNull) {
        if (miniMsgOrNull == null) return Component.empty();
        String processed = stripCenterTags(miniMsgOrNull);
        return MM.deserialize(processed);
    }

    /**
     * Returns the input unchanged when it has no <center>. An opening tag without a closing one
     * also finds no match, and appendTail then copies the whole string as it was.
     */
    private static String stripCenterTags(String input) {
        if (input == null || !input.contains("<center>")) return input;
        Matcher m = CENTER_PATTERN.matcher(input);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String inner = m.group(1);
            // quoteReplacement stops $ or \ in the content from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(inner));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Works like stripCenterTags, but each block's content is padded before being put back, and
     * the tags themselves are dropped.
     */
    private static String applyCenterForChat(String input) {
        if (input == null || !input.contains("<center>")) return input;
        Matcher m = CENTER_PATTERN.matcher(input);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String content = m.group(1);
            String centered = centerLineChat(content);
            m.appendReplacement(sb, Matcher.quoteReplacement(centered));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // Pads the line with spaces so its rendered width sits in the middle of the chat box.
    private static String centerLineChat(String miniMsgContent) {
        // Width is measured on the plain text left after MiniMessage parsing, so tag markup adds
        // nothing to it. The original markup is what gets padded and returned.
        if (miniMsgContent == null || miniMsgContent.isEmpty()) return "";
        Component comp = MM.deserialize(miniMsgContent);
        String plain = PLAIN.serialize(comp);
        int textPx = getTextWidthPxVanilla(plain);
        // For "Hello" the width is 26, so the padding is (320 - 26) / 2 = 147 pixels and 147 / 4 =
        // 36 spaces. Text wider than 320 gets no padding.
        int paddingPx = Math.max(0, (CHAT_WIDTH_PX - textPx) / 2);
        int spacePx = 4;
        int spaces = paddingPx / spacePx;

        return " ".repeat(Math.max(0, spaces)) + miniMsgContent;
    }

    /**
     * Adds each glyph's width plus one pixel of gap, then removes the gap after the last glyph.
     * "Hello" gives 6+6+2+2+6 = 22, plus 5 gaps, minus 1, which is 26.
     */
    private static int getTextWidthPxVanilla(String txt) {
        if (txt == null || txt.isEmpty()) return 0;
        int width = 0;
        for (int i = 0; i < txt.length(); i++) {
            char c = txt.charAt(i);
            width += getFontWidthVanilla(c);
            width += 1;
        }
        return Math.max(0, width - 1);
    }

    // Approximate glyph widths of the default font, in pixels.
    private static int getFontWidthVanilla(char c) {
        return switch (c) {
            case 'i', 'l', '.', ',', ';', ':', '!', '|' -> 2;
            case 't', 'f', 'I', '[', ']' -> 4;
            // Kept at 4 to match the spacePx value used to turn padding pixels into a count of
            // spaces.
            case ' ' -> 4;
            default -> 6;
        };
    }

    /**
     * One tick is 50 ms, that is 20 ticks per second; the long literal makes the product long
     * rather than int.
     */
    private static long ticksToMillis(int ticks) {
        return ticks * 50L;
    }

    /**
     * Null text is sent as an empty component rather than skipped.
     */
    public static void sendChat(class_3222 player, String miniMsg) {
        if (player == null) return;
        if (audience() == null) return;
        audience().audience(player).sendMessage(parseChat(miniMsg));
    }

    /**
     * Reaches every player in the audience, each getting the same centered component.
     */
    public static void broadcast(String miniMsg) {
        if (audience() == null) return;
        audience().all().sendMessage(parseChat(miniMsg));
    }

    public static void sendActionBar(class_3222 player, String miniMsg) {
        if (player == null) return;
        if (audience() == null) return;
        audience().audience(player).sendActionBar(parseNoCenter(miniMsg));
    }

    public static void playSound(class_3222 player, String soundKey, float volume, float pitch) {
        if (player == null) return;
        if (audience() == null) return;
        // soundKey is parsed as a namespaced key, and the sound always plays on the MASTER source.
        Sound sound = Sound.sound(Key.key(soundKey), Sound.Source.MASTER, volume, pitch);
        audience().audience(player).playSound(sound);
    }

    public static void sendTitle(class_3222 player,
                                 String titleMiniMsg,
                                 String subtitleMiniMsg,
                                 int fadeInTicks,
                                 int stayTicks,
                                 int fadeOutTicks) {
        if (player == null) return;
        if (audience() == null) return;
        // Tick counts convert to milliseconds, so 10, 70 and 20 ticks give 500, 3500 and 1000 ms.
        // A null title or subtitle becomes an empty component.
        Title title = Title.title(
                parseNoCenter(titleMiniMsg),
                parseNoCenter(subtitleMiniMsg),
                Title.Times.times(
                        Duration.ofMillis(ticksToMillis(fadeInTicks)),
                        Duration.ofMillis(ticksToMillis(stayTicks)),
                        Duration.ofMillis(ticksToMillis(fadeOutTicks))
                )
        );
        audience().audience(player).showTitle(title);
    }

    public static void clearTitle(class_3222 player) {
        if (player == null) return;
        if (audience() == null) return;
        audience().audience(player).clearTitle();
    }
}
