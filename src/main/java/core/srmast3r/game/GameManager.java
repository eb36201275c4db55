/*
 * Turns two items that one player drops close together into a single new item once both have
 * landed. onPlayerDrop records the first drop, then the second, in a PendingFusion kept per player
 * UUID, and sends the three-slot combiner HUD as each ingredient arrives. Each server tick, tick
 * counts down cooldowns and the announcement cache, and advances every pending pair. Once both
 * items are on the ground and the short delay has run, it asks Combiner for the result, takes one
 * item from each stack and spawns the product with FusionMetaUtil data applied. It then announces
 * the fusion unless it was announced recently.
 */
package core.srmast3r.game;

import com.mojang.logging.LogUtils;

import core.srmast3r.networking.InfiteS2CSender;
import core.srmast3r.utils.AdventureUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9636;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;
import org.slf4j.Logger;

/**
 * All state lives in static maps keyed by player UUID or by an announcement key. Any access from
 * more than one thread would need the callers to provide ordering, since nothing here
 * synchronizes.
 */
public final class GameManager {

    private static final Logger LOGGER = LogUtils.getLogger();

    // ==========================
    // CONFIG (arriba, ordenado)
    // ==========================
    private static final int EXPIRE_TICKS = 200;               // 10s sin 2do ingrediente
    /**
     * Compared against the real distance (the square root of the squared distance), so two items
     * 20 blocks apart fail and the second drop starts a new pair instead.
     */
    private static final double MAX_DISTANCE = 15.0D;          // máximo juntos
    private static final boolean REQUIRE_CLOSE = true;

    /**
     * Counted only on ticks when both items are on the ground. Airborne ticks do not consume it,
     * so the fusion happens 10 grounded ticks after landing.
     */
    private static final int COMBINE_DELAY_TICKS = 10;         // 0.5s tras tocar suelo
    private static final boolean BROADCAST_FUSIONS = true;
    private static final boolean ALSO_NOTIFY_PLAYER = true;

    /**
     * Each announcement key lives this many ticks in globalRecent. While present, the same fusion
     * by any player is not broadcast again.
     */
    private static final int GLOBAL_REPEAT_BLOCK_TICKS = 200;  // 10s anti-spam global
    private static final int GLOBAL_CACHE_MAX = 256;

    /**
     * With 0, the value stored after a drop is 0. The next drop reads 0 and passes, and tick
     * removes the entry, so no drop is ever blocked at this setting.
     */
    private static final int PLAYER_COOLDOWN_TICKS = 0;

    private static final Map<UUID, Integer> playerCooldown = new HashMap<>();
    /**
     * At most one pair per player. Any new first drop replaces the previous entry.
     */
    private static final Map<UUID, PendingFusion> pendingByPlayer = new HashMap<>();

    /**
     * Added to every spawned fusion result entity.
     */
    private static final String FUSED_TAG = "infite-items:fused_entity";

    // dedupe por jugador (igual resultado repetido)
    private static final Map<UUID, String> lastAnnouncedFusionByPlayer = new HashMap<>();

    // LRU global con TTL
    private static final LinkedHashMap<String, Integer> globalRecent = new LinkedHashMap<>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            // The map is built in access order, so put moves a key to the end. Past 256 entries
            // the least recently put or read key is dropped, whatever its remaining ticks.
            return this.size() > GLOBAL_CACHE_MAX;
        }
    };

    private GameManager() {}

    // ==========================
    // DROP HOOK
    // ==========================
    public static void onPlayerDrop(class_3222 player, class_1542 dropped) {
        if (player == null || dropped == null) return;

        // Dead entities, empty stacks and non-server worlds are ignored before any state changes.
        if (!dropped.method_5805()) return;
        if (dropped.method_6983().method_7960()) return;
        if (!(dropped.method_37908() instanceof class_3218 sw)) return;

        UUID pid = player.method_5667();

        int cd = playerCooldown.getOrDefault(pid, 0);
        if (cd > 0) return;
        playerCooldown.put(pid, PLAYER_COOLDOWN_TICKS);

        // The effective id may come from the stack's custom "infite_id" data rather than the item
        // type.
        class_2960 droppedId = NbtItemUtil.getEffectiveId(dropped.method_6983());
        if (droppedId == null) return;

        //EFECTOS al lanzar
        spawnWhiteDropParticles(sw, dropped);
        AdventureUtil.playSound(player, "minecraft:entity.item.pickup", 0.35f, 1.25f);

        // pending por jugador
        PendingFusion pending = pendingByPlayer.get(pid);

        // Si no hay pending válido, creamos primer ingrediente
        if (pending == null || pending.isExpiredOrBroken()) {
            // With no pending pair, or one whose timer ran out or whose item vanished, this drop
            // becomes the first ingredient. The HUD then shows only that id.
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            // SOLO el primer ingrediente (A y B vacíos)
            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        // same world
        if (pending.world != dropped.method_37908()) {
            // The stored world is compared by reference. A drop in another dimension restarts the
            // pair with this item.
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            // SOLO el primer ingrediente
            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        class_1542 aEnt = pending.getFirstEntity();
        // The first item may have been picked up or merged since the pending check. The same
        // restart applies.
        if (aEnt == null || !aEnt.method_5805() || aEnt.method_6983().method_7960()) {
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            // SOLO el primer ingrediente
            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        // A third drop while a pair is still waiting to land discards that pair and starts over
        // with this item.
        if (pending.hasSecond()) {
            // ya había 2 confirmados -> empezar nuevo primero
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        class_1542 bEnt = dropped;

        // distancia
        double dist = Math.sqrt(aEnt.method_5858(bEnt));
        if (dist > MAX_DISTANCE) {
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        class_2960 aId = NbtItemUtil.getEffectiveId(aEnt.method_6983());
        class_2960 bId = NbtItemUtil.getEffectiveId(bEnt.method_6983());
        if (aId == null || bId == null) {
            pendingByPlayer.put(pid, PendingFusion.newFirst(player, dropped));

            // SOLO el primer ingrediente
            InfiteS2CSender.sendCombinerHud(player, droppedId, InfiteS2CSender.EMPTY, InfiteS2CSender.EMPTY);
            return;
        }

        // Stores the second entity, caches both ids for the HUD and the tick, and resets the
        // landing delay. It does not reset ticksLeft, so the whole sequence must finish within 200
        // ticks of the first drop.
        pending.setSecond(bEnt, aId, bId);

        // ambos ingredientes, resultado aún vacío
        InfiteS2CSender.sendCombinerHud(player, aId, bId, InfiteS2CSender.EMPTY);

        AdventureUtil.playSound(player, "minecraft:block.note_block.hat", 0.35f, 1.8f);
    }

    // ==========================
    // TICK
    // ==========================
    public static void tick(MinecraftServer server) {
        if (server == null) return;

        // cooldown por player
        if (!playerCooldown.isEmpty()) {
            // Entries at 1 are removed rather than kept at 0, so the map only holds players still
            // cooling down.
            Iterator<Map.Entry<UUID, Integer>> it = playerCooldown.entrySet().iterator();
            while (it.hasNext()) {
                var en = it.next();
                int v = en.getValue() - 1;
                if (v <= 0) it.remove();
                else en.setValue(v);
            }
        }

        // TTL global repeats
        if (!globalRecent.isEmpty()) {
            Iterator<Map.Entry<String, Integer>> itG = globalRecent.entrySet().iterator();
            while (itG.hasNext()) {
                var en = itG.next();
                int t = en.getValue() - 1;
                // Expired keys leave the cache here, which lets the same fusion be announced again
                // after 200 ticks.
                if (t <= 0) itG.remove();
                else en.setValue(t);
            }
        }

        if (pendingByPlayer.isEmpty()) return;

        Iterator<Map.Entry<UUID, PendingFusion>> it = pendingByPlayer.entrySet().iterator();
        while (it.hasNext()) {
            var en = it.next();
            UUID pid = en.getKey();
            PendingFusion pf = en.getValue();

            // Decremented before the check, so a pair created with 200 ticks is dropped on the
            // 200th tick after creation.
            pf.ticksLeft--;
            if (pf.isExpiredOrBroken()) {
                it.remove();
                continue;
            }
            // Pairs that still have only a first item wait without further checks.
            if (!pf.hasSecond()) continue;

            // A player who has left the server loses the pair.
            class_3222 player = server.method_3760().method_14602(pid);
            if (player == null) {
                it.remove();
                continue;
            }

            class_1542 aEnt = pf.getFirstEntity();
            class_1542 bEnt = pf.getSecondEntity();
            if (aEnt == null || bEnt == null) {
                it.remove();
                continue;
            }

            // While either item is still in the air, the HUD is resent each tick with both
            // ingredients and an empty result.
            if (!aEnt.method_24828() || !bEnt.method_24828()) {
                if (pf.aId != null && pf.bId != null) {
                    InfiteS2CSender.sendCombinerHud(player, pf.aId, pf.bId, InfiteS2CSender.EMPTY);
                }
                continue;
            }

            // Example: with delayLeft 10, ticks 1 to 10 on the ground only count down. The combine
            // runs on the 11th grounded tick.
            if (pf.delayLeft > 0) {
                pf.delayLeft--;
                if (pf.aId != null && pf.bId != null) {
                    InfiteS2CSender.sendCombinerHud(player, pf.aId, pf.bId, InfiteS2CSender.EMPTY);
                }
                continue;
            }

            // The cached ids are preferred. The stacks are read only if the cache is empty.
            class_2960 aId = pf.aId != null ? pf.aId : NbtItemUtil.getEffectiveId(aEnt.method_6983());
            class_2960 bId = pf.bId != null ? pf.bId : NbtItemUtil.getEffectiveId(bEnt.method_6983());

            if (aId == null || bId == null) {
                it.remove();
                continue;
            }

            class_1799 aStack = aEnt.method_6983();
            class_1799 bStack = bEnt.method_6983();

            boolean aFused = FusionMetaUtil.isFused(aStack);
            boolean bFused = FusionMetaUtil.isFused(bStack);

            // Two plain items start a chain at level 1 with a freshly rolled max. If either is
            // already fused, both level and max come from the existing metadata.
            int nextLevel = (!aFused && !bFused) ? 1 : FusionMetaUtil.nextLevelFrom(aStack, bStack);
            int nextMax = (!aFused && !bFused) ? FusionMetaUtil.rollMaxVariable() : FusionMetaUtil.nextMaxFrom(aStack, bStack);

            // A fused ingredient that would break at the new level loses one item and ends the
            // pair. The other ingredient stays as it is.
            if (aFused && FusionMetaUtil.wouldBreak(aStack, nextLevel)) {
                breakFused(player, aEnt);
                it.remove();
                continue;
            }
            if (bFused && FusionMetaUtil.wouldBreak(bStack, nextLevel)) {
                breakFused(player, bEnt);
                it.remove();
                continue;
            }

            // bonus de dificultad: nextLevel - 1 (0,1,2,3...)
            int bonusLevel = Math.max(0, nextLevel - 1);

            // The bonus is the level minus one: level 1 gives 0 and level 3 gives 2. It is never
            // negative.
            FusionResult res = Combiner.getResult(aId, bId, bonusLevel);

            // resultado por defecto: palo
            class_2960 rid = class_2960.method_60654("minecraft:stick");
            // A stick is the result when Combiner returns anything other than a vanilla result, or
            // a null or unregistered id.
            if (res instanceof FusionResult.Vanilla v) {
                rid = v.id();
                if (rid == null || !class_7923.field_41178.method_10250(rid)) {
                    rid = class_2960.method_60654("minecraft:stick");
                }
            }

            // One item is taken from each stack before spawning, so larger stacks leave their
            // remainder on the ground.
            if (!consume(aEnt, 1) || !consume(bEnt, 1)) {
                it.remove();
                continue;
            }

            spawnResult(server, player, aEnt, bEnt, aId, bId, rid, nextLevel, nextMax);
            // The pair is finished after a successful spawn. The player's next drop starts a new
            // one.
            it.remove();
        }
    }

    // ==========================
    // FUSED BREAK
    // ==========================
    private static void breakFused(class_3222 player, class_1542 fusedEnt) {
        class_1799 s = fusedEnt.method_6983();
        String name = escapeMm(s.method_7964().getString());

        // Only one item from the breaking stack is removed. The broadcast then uses the name read
        // before removal, with markup escaped.
        consume(fusedEnt, 1);
        String msg = "\n<center><red>" + name + " se ha roto</red></center>\n";
        AdventureUtil.broadcast(msg);
        AdventureUtil.playSound(player, "minecraft:entity.item.break", 0.8f, 1.1f);
    }

    private static void spawnResult(MinecraftServer server, class_3222 player, class_1542 a, class_1542 b,
                                    class_2960 aId, class_2960 bId, class_2960 rid,
                                    int fuseLevel, int fuseMax) {

        // If the first item is not in a server world, the method returns before the HUD update,
        // the stack creation and the spawn.
        if (!(a.method_37908() instanceof class_3218 sw)) return;

        // resultado -> HUD (3 slots)
        InfiteS2CSender.sendCombinerHud(player, aId, bId, rid);

        class_1799 out;

        if (rid.equals(class_2960.method_60654("minecraft:enchanted_book"))) {
            // The int hash is sign-extended, then XORed with the level shifted into the high 32
            // bits and with the max. Example: hash 5, level 2, max 3 gives 0x200000006. The same
            // ingredients, level and max always pick the same enchantment and level.
            long seed = Combiner.key(aId, bId).hashCode()
                    ^ ((long) fuseLevel << 32)
                    ^ fuseMax;
            out = makeRandomEnchantedBook(server, seed, true);
        } else {
            out = new class_1799(class_7923.field_41178.method_10223(rid), 1);
        }

        // Fusion level and max are written onto the stack for every result, including books.
        FusionMetaUtil.apply(out, fuseLevel, fuseMax);

        // The product appears at the midpoint of the two ingredients, raised slightly. Heights 64
        // and 65 give y = 64.65.
        double x = (a.method_23317() + b.method_23317()) / 2.0;
        double y = (a.method_23318() + b.method_23318()) / 2.0 + 0.15;
        double z = (a.method_23321() + b.method_23321()) / 2.0;

        spawnGreenFusionParticles(sw, x, y, z);
        AdventureUtil.playSound(player, "minecraft:entity.player.levelup", 0.6f, 1.35f);

        class_1542 outEntity = new class_1542(sw, x, y, z, out);
        outEntity.method_6988();
        outEntity.method_6982(40);
        // The tag is added before spawnEntity, so the entity enters the world already marked.
        outEntity.method_5780(FUSED_TAG);
        sw.method_8649(outEntity);

        // anuncios + dedupe por jugador
        maybeAnnounceFusion(player, aId, bId, rid, fuseLevel, fuseMax);
    }

    private static class_1799 makeRandomEnchantedBook(MinecraftServer server, long seed, boolean noCurses) {
        class_1799 book = new class_1799(class_1802.field_8598, 1);
        if (server == null) return book;

        List<class_6880<class_1887>> list = new ArrayList<>();
        for (class_6880<class_1887> en : server.method_30611()
                .method_30530(class_7924.field_41265)
                .method_40270()
                .toList()) {

            // When noCurses is true, registry entries carrying this tag are skipped. If every
            // entry is skipped, a plain unenchanted book is returned.
            if (noCurses && en.method_40220(class_9636.field_51551)) continue;
            list.add(en);
        }
        if (list.isEmpty()) return book;

        class_5819 rnd = class_5819.method_43049(seed);
        class_6880<class_1887> pick = list.get(rnd.method_43048(list.size()));
        class_1887 ench = pick.comp_349();

        // The level is drawn uniformly from 1 to max. A max of 3 yields 1, 2 or 3, and a reported
        // max below 1 is treated as 1.
        int max = Math.max(1, ench.method_8183());
        int level = 1 + rnd.method_43048(max);

        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        builder.method_57550(pick, level);
        book.method_57379(class_9334.field_49643, builder.method_57549());
        return book;
    }

    private static void maybeAnnounceFusion(class_3222 player, class_2960 aId, class_2960 bId, class_2960 rid,
                                            int lvl, int max) {
        UUID pid = player.method_5667();
        // The key combines the ingredient key, the result id and level/max. Any change in level or
        // max counts as a different fusion.
        String k = Combiner.key(aId, bId) + "=" + rid + "#L" + lvl + "/" + max;

        String lastP = lastAnnouncedFusionByPlayer.get(pid);
        // The same player repeating the same fusion twice in a row announces nothing. A different
        // fusion in between allows it again.
        if (k.equals(lastP)) return;
        lastAnnouncedFusionByPlayer.put(pid, k);

        // The player's last key is already updated even when the global cache suppresses this
        // broadcast.
        if (globalRecent.containsKey(k)) return;
        globalRecent.put(k, GLOBAL_REPEAT_BLOCK_TICKS);

        String playerName = escapeMm(player.method_5477().getString());

        String aName = escapeMm(nameOf(aId));
        String bName = escapeMm(nameOf(bId));
        String rName = escapeMm(nameOf(rid));

        String msg =
                "\n<center><gray>" + playerName + "</gray> <white>ha fusionado</white> " +
                        "<aqua>" + aName + "</aqua> <dark_gray>+</dark_gray> <aqua>" + bName + "</aqua> " +
                        "<dark_gray>=</dark_gray> <green>" + rName + "</green> " +
                        "<dark_gray>(" + lvl + "/" + max + ")</dark_gray></center>\n";

        AdventureUtil.broadcast(msg);
        AdventureUtil.sendChat(player, "<green>¡Fusión creada!</green> <dark_gray>(" + rName + " " + lvl + "/" + max + ")</dark_gray>");
    }

    private static String nameOf(class_2960 id) {
        if (id == null) return "?";
        // Unregistered ids are shown as their raw string. A null id shows "?".
        if (!class_7923.field_41178.method_10250(id)) return id.toString();
        class_1792 item = class_7923.field_41178.method_10223(id);
        return item.method_7848().getString();
    }

    private static String escapeMm(String s) {
        if (s == null) return "";
        // MiniMessage escapes only '<' and the backslash itself; a '>' is plain text, so it stays as is.
        return s.replace("\\", "\\\\").replace("<", "\\<");
    }

    // ==========================
    // Helpers
    // ==========================
    private static boolean consume(class_1542 e, int amount) {
        // Zero or a negative amount succeeds without touching the entity. A dead entity or a stack
        // smaller than the amount fails without changes.
        if (amount <= 0) return true;
        if (e == null || !e.method_5805()) return false;

        class_1799 s = e.method_6983();
        if (s.method_7960()) return false;
        if (s.method_7947() < amount) return false;

        s.method_7934(amount);
        // An emptied stack discards the entity. Otherwise the reduced stack is set back on it.
        if (s.method_7960()) e.method_31472();
        else e.method_6979(s);

        return true;
    }

    private static void spawnWhiteDropParticles(class_3218 sw, class_1542 e) {
        // Twelve white particles (RGB 1, 1, 1, size 1.0) appear just above the dropped item.
        class_2390 white = new class_2390(new Vector3f(1.0f, 1.0f, 1.0f), 1.0f);
        sw.method_14199(white, e.method_23317(), e.method_23318() + 0.10, e.method_23321(), 12, 0.15, 0.10, 0.15, 0.01);
    }

    private static void spawnGreenFusionParticles(class_3218 sw, double x, double y, double z) {
        // Two bursts at the same point: 18 of a fixed particle type, then 10 of a green RGB colour
        // at size 1.1.
        sw.method_14199(class_2398.field_11211, x, y, z, 18, 0.20, 0.15, 0.20, 0.02);
        class_2390 green = new class_2390(new Vector3f(0.2f, 1.0f, 0.2f), 1.1f);
        sw.method_14199(green, x, y, z, 10, 0.15, 0.12, 0.15, 0.01);
    }

    // ==========================
    // Pending state
    // ==========================
    private static final class PendingFusion {
        final class_3218 world;
        final UUID playerUuid;

        /**
         * The entity is tracked by both its numeric id and its UUID, so it can be found again if
         * the numeric lookup fails.
         */
        final int aEntityId;
        final UUID aUuid;

        int bEntityId = -1;
        UUID bUuid = null;

        class_2960 aId = null;
        class_2960 bId = null;

        /**
         * ticksLeft bounds the whole pair's lifetime. delayLeft counts only grounded ticks after
         * the second item arrives.
         */
        int ticksLeft;
        int delayLeft;

        private PendingFusion(class_3218 world, UUID playerUuid, int aEntityId, UUID aUuid) {
            this.world = world;
            this.playerUuid = playerUuid;
            this.aEntityId = aEntityId;
            this.aUuid = aUuid;
            this.ticksLeft = EXPIRE_TICKS;
            // Both timers start full when the first item is recorded.
            this.delayLeft = COMBINE_DELAY_TICKS;
        }

        static PendingFusion newFirst(class_3222 player, class_1542 a) {
            return new PendingFusion(
                    (class_3218) a.method_37908(),
                    player.method_5667(),
                    a.method_5628(),
                    a.method_5667()
            );
        }

        boolean hasSecond() {
            // Both fields are needed. The initial values -1 and null mean no second item.
            return bEntityId != -1 && bUuid != null;
        }

        void setSecond(class_1542 b, class_2960 aId, class_2960 bId) {
            this.bEntityId = b.method_5628();
            this.bUuid = b.method_5667();
            this.aId = aId;
            this.bId = bId;
            // Reset here so a delay already consumed by an earlier state cannot carry over.
            this.delayLeft = GameManager.COMBINE_DELAY_TICKS;
        }

        class_1542 getFirstEntity() {
            class_1297 e = world.method_8469(aEntityId);
            // The numeric-id hit is accepted only if it is alive and has the stored UUID, because
            // numeric ids can be reused.
            if (e instanceof class_1542 ie && ie.method_5805() && ie.method_5667().equals(aUuid)) return ie;

            // The UUID fallback does not check liveness. Callers such as isExpiredOrBroken check
            // that themselves.
            e = world.method_14190(aUuid);
            return (e instanceof class_1542 ie2) ? ie2 : null;
        }

        class_1542 getSecondEntity() {
            if (!hasSecond()) return null;

            class_1297 e = world.method_8469(bEntityId);
            if (e instanceof class_1542 ie && ie.method_5805() && ie.method_5667().equals(bUuid)) return ie;

            e = world.method_14190(bUuid);
            return (e instanceof class_1542 ie2) ? ie2 : null;
        }

        boolean isExpiredOrBroken() {
            // The time limit is checked before any entity lookup.
            if (ticksLeft <= 0) return true;

            class_1542 a = getFirstEntity();
            if (a == null || !a.method_5805() || a.method_6983().method_7960()) return true;

            // The second item is checked only once it has been set. A pair with only a first item
            // is broken only by that item or by the timer.
            if (hasSecond()) {
                class_1542 b = getSecondEntity();
                if (b == null || !b.method_5805() || b.method_6983().method_7960()) return true;
            }
            return false;
        }
    }
}
