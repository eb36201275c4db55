// Stand-in for Brigadier's CommandDispatcher (Brigadier is not served by any package registry here).
// Input has no leading slash; tokens are separated by single spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
    // Registering the same name again replaces the earlier literal.
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Brigadier merges a repeated literal into the existing node's children and returns the
        // built node; this stub replaces it and returns nothing.
        roots.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        if (input.isEmpty()) {
            throw unknown(input);
        }
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> children = new ArrayList<>(roots.values());
        ArgumentBuilder<S, ?> node = null;
        for (String token : input.split(" ", -1)) {
            node = step(children, token, source, arguments, input);
            children = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Brigadier takes parsed ParseResults here and answers with a CompletableFuture of
     * Suggestions; this stub takes the raw line and returns a plain list.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] tokens = input.split(" ", -1);
        String partial = tokens[tokens.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> children = new ArrayList<>(roots.values());
        try {
            for (int i = 0; i < tokens.length - 1; i++) {
                children = step(children, tokens[i], source, arguments, input).getChildren();
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        Set<String> result = new LinkedHashSet<>();
        String prefix = partial.toLowerCase(Locale.ROOT);
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && visible(child, source)
                    && literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                result.add(literal.getLiteral());
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && visible(child, source)
                    && argument.getSuggestionsProvider() != null) {
                SuggestionProvider<S> provider = providerOf(argument);
                try {
                    CommandContext<S> context = new CommandContext<>(source, arguments);
                    result.addAll(provider.getSuggestions(context, new SuggestionsBuilder(partial)).join().getList());
                } catch (CommandSyntaxException e) {
                    // a provider that fails contributes nothing
                }
            }
        }
        return new ArrayList<>(result);
    }

    private ArgumentBuilder<S, ?> step(List<? extends ArgumentBuilder<S, ?>> children, String token, S source,
            Map<String, Object> arguments, String input) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && visible(child, source)
                    && literal.getLiteral().equals(token)) {
                return child;
            }
        }
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && visible(child, source)) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(token));
                    return child;
                } catch (CommandSyntaxException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
        }
        throw failure != null ? failure : unknown(input);
    }

    // Children of a node for source type S only hold providers for S.
    @SuppressWarnings("unchecked")
    private SuggestionProvider<S> providerOf(RequiredArgumentBuilder<?, ?> argument) {
        return (SuggestionProvider<S>) argument.getSuggestionsProvider();
    }

    private boolean visible(ArgumentBuilder<S, ?> node, S source) {
        return node.getRequirement().test(source);
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
