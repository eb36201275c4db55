/*
 * Registers the /combinerhud command tree on every command-registration event and turns its
 * subcommands into HUD packets sent to players. "start" re-runs Combiner.init, sends each online
 * player an enable and then a clear, and broadcasts a start banner. Any other single word is
 * treated as an action: without targets it applies to the executing player, with them to each
 * selected player, and apply maps it to one InfiteS2CSender call per player before sending one
 * feedback line.
 */
package core.srmast3r.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import core.srmast3r.game.Combiner;
import core.srmast3r.networking.InfiteS2CSender;
import core.srmast3r.utils.AdventureUtil;

import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class GameCommand {

    private GameCommand() {}

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {

        // The requires check on the root, with level 2, gates start and every action beneath it.
        LiteralArgumentBuilder<class_2168> root =
                class_2170.method_9247("combinerhud")
                        .requires(src -> src.method_9259(2));

        root.then(class_2170.method_9247("start")
                .executes(ctx -> executeStart(ctx.getSource())));

        // The argument accepts any word; the suggestions are only hints, so unknown words reach
        // apply and hit its default branch.
        root.then(class_2170.method_9244("action", StringArgumentType.word())
                .suggests((ctx, builder) -> {
                    builder.suggest("on");
                    builder.suggest("off");
                    builder.suggest("toggle");
                    builder.suggest("clear");
                    builder.suggest("reset");
                    return builder.buildFuture();
                })
                .executes(ctx -> executeSelf(ctx.getSource(), StringArgumentType.getString(ctx, "action")))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(ctx -> executeTargets(
                                ctx.getSource(),
                                StringArgumentType.getString(ctx, "action"),
                                class_2186.method_9312(ctx, "targets")
                        ))
                )
        );

        dispatcher.register(root);
    }

    private static int executeStart(class_2168 source) {
        MinecraftServer server = source.method_9211();
        if (server == null) {
            source.method_9213(class_2561.method_43470("❌ No hay servidor."));
            return 0;
        }

        // Combiner.init runs here in addition to the call made at mod startup.
        Combiner.init();

        for (class_3222 p : server.method_3760().method_14571()) {
            InfiteS2CSender.hudEnable(p);
            InfiteS2CSender.hudClear(p);
        }

        // The leading \n adds a blank line above the banner; the angle-bracket tags are passed to
        // AdventureUtil.broadcast unchanged.
        AdventureUtil.broadcast("""
                \n<center><green><bold>Juego iniciado</bold></green></center>
                <center><white>Encuentra las</white> <aqua><bold>fusiones</bold></aqua><white>!</white></center>
                """);

        return 1;
    }

    private static int executeSelf(class_2168 source, String action) {
        // Only a player source can act on itself; the console or a command block must name
        // targets.
        if (source.method_9228() instanceof class_3222 self) {
            return apply(source, action, List.of(self), true);
        }

        source.method_9213(class_2561.method_43470("❌ Este comando solo puede usarse en juego, o usa targets: /combinerhud <acción> <targets>"));
        return 0;
    }

    private static int executeTargets(class_2168 source, String action, Collection<class_3222> targets) {
        return apply(source, action, targets, false);
    }

    private static int apply(class_2168 source, String action, Collection<class_3222> targets, boolean isSelf) {
        if (targets == null || targets.isEmpty()) {
            source.method_9213(class_2561.method_43470("❌ No hay jugadores objetivo."));
            return 0;
        }

        // Lower-casing makes "ON" and "on" the same action for both the switch and msgForAction.
        String a = action.toLowerCase();
        int affected = 0;

        for (class_3222 p : targets) {
            if (p == null) continue;

            switch (a) {
                case "on"     -> InfiteS2CSender.hudEnable(p);
                case "off"    -> InfiteS2CSender.hudDisable(p);
                case "toggle" -> InfiteS2CSender.hudToggle(p);
                case "clear"  -> InfiteS2CSender.hudClear(p);
                case "reset"  -> InfiteS2CSender.hudReset(p);
                // An unknown action is caught on the first non-null player, so the method returns
                // 0 before any packet is sent.
                default -> {
                    source.method_9213(class_2561.method_43470("❌ Uso: /combinerhud start | /combinerhud <on|off|toggle|clear|reset> [targets]"));
                    return 0;
                }
            }
            affected++;
        }

        // A lone self target gets a plain message; otherwise the count is appended, e.g.
        // "(jugadores: 3)". If every target was null, the count is 0 and the command returns 0.
        // The false flag keeps the feedback from being broadcast to other operators.
        if (isSelf && affected == 1) {
            source.method_9226(() -> class_2561.method_43470(msgForAction(a)), false);
        } else {
            // Copied into an effectively final local so the lambda can capture it.
            int finalAffected = affected;
            source.method_9226(() ->
                            class_2561.method_43470(msgForAction(a) + " (jugadores: " + finalAffected + ")"),
                    false);
        }

        return affected > 0 ? 1 : 0;
    }

    private static String msgForAction(String a) {
        return switch (a) {
            case "on" -> "✅ Combiner HUD ACTIVADO";
            case "off" -> "⛔ Combiner HUD DESACTIVADO";
            case "toggle" -> "🔁 Combiner HUD TOGGLE";
            case "clear" -> "🧹 Combiner HUD LIMPIADO";
            case "reset" -> "♻ Combiner HUD REINICIADO";
            default -> "✅ Listo";
        };
    }
}
