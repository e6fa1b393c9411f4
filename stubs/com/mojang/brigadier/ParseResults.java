// Stand-in for Brigadier's ParseResults: the nodes a line parsed to, and whether they make a whole command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;

public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    public final boolean complete;

    public ParseResults(CommandContextBuilder<S> context, boolean complete) {
        this.context = context;
        this.complete = complete;
    }

    public CommandContextBuilder<S> getContext() {
        return context;
    }
}
