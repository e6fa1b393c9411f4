// Stand-in for Brigadier's CommandNode: a literal or an argument of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    /** Null for a literal. */
    public final ArgumentType<?> type;
    public final List<CommandNode<S>> children = new ArrayList<>();
    public Command<S> command;
    public SuggestionProvider<S> suggestions;
    /** Who may use this node; a source it refuses neither parses nor is offered it. */
    public Predicate<S> requirement = source -> true;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /** The value this node takes from the word, or null when the word does not fit it. */
    public Object parse(String word) {
        if(type == null) return word.equals(name) ? word : null;
        try {
            return type.parse(word);
        } catch (CommandSyntaxException e) {
            return null;
        }
    }
}
