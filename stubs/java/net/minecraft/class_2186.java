// Stand-in for Minecraft 1.21.1's class_2186 (EntityArgumentType), players only: a player name,
// @a, @s or @p, resolved against the online players when the command runs. Minecraft is not
// served by any package registry here.
package net.minecraft;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2186 implements ArgumentType<String> {
    private class_2186() {}

    /** players() */
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        if (token.startsWith("@")) {
            // Minecraft also takes @r, @e, UUIDs and [options].
            if (!List.of("@a", "@s", "@p").contains(token)) throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        } else if (!token.matches("[A-Za-z0-9_]{1,16}")) {
            throw new CommandSyntaxException("Invalid name or UUID: " + token);
        }
        return token;
    }

    /** getPlayers: the players the selector names; empty when it matches none */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) {
        // Minecraft throws on no match; here the list is empty.
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> online = source.method_9211().method_3760().method_14571();
        class_1297 self = source.method_9228();
        return switch (selector) {
            case "@a" -> online;
            case "@s" -> self instanceof class_3222 p ? List.of(p) : List.of();
            // The nearest player to the source; the console stands at the world spawn (0, 65, 0).
            case "@p" -> online.stream()
                    .min(Comparator.comparingDouble(p -> self != null ? p.method_5858(self)
                            : p.method_23317() * p.method_23317() + Math.pow(p.method_23318() - class_3218.FLOOR_TOP, 2)
                            + p.method_23321() * p.method_23321()))
                    .map(List::of).orElse(List.of());
            default -> online.stream().filter(p -> p.method_5477().getString().equals(selector)).toList();
        };
    }
}
