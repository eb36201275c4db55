// Stand-in for Brigadier's SuggestionsBuilder (Brigadier is not served by any package registry here).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> texts = new ArrayList<>();

    /**
     * Brigadier's constructors take the whole input and a start offset, not the remaining text.
     */
    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    // Like Brigadier, does not filter by the typed prefix; only skips a text equal to what is typed.
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining)) {
            texts.add(text);
        }
        return this;
    }

    public Suggestions build() {
        return new Suggestions(texts);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
