// Stand-in for Brigadier's SuggestionsBuilder: gathers suggestions for the partial word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> list = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        list.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Keeps insertion order and duplicates; Brigadier sorts and dedupes suggestions when
        // building.
        return CompletableFuture.completedFuture(new Suggestions(list));
    }
}
