// Stand-in for Brigadier's literal and argument builders: each builds one node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;

import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    public final CommandNode<S> node;

    /** A literal when type is null, else an argument of that type. */
    public ArgumentBuilder(String name, ArgumentType<?> type) {
        node = new CommandNode<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // Appends even a same-named node; Brigadier merges them.
        node.children.add(child.node);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        node.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        node.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        node.suggestions = provider;
        return this;
    }
}
