// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses lines, runs them and suggests words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"[^\"]*\"|[^ ]+");
    private final CommandNode<S> root = new CommandNode<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.children.add(command.node);
    }

    /**
     * Children are tried in the order they were added; the first path that uses every word and
     * ends on a node with a command wins; nodes the source may not use are skipped. Otherwise the longest path found is kept, incomplete.
     */
    public ParseResults<S> parse(String line, S source) {
        List<ParsedCommandNode<S>> longest = new ArrayList<>();
        List<ParsedCommandNode<S>> path = walk(root, split(line), source, new ArrayList<>(), longest, true);
        return new ParseResults<>(new CommandContextBuilder<>(source, path != null ? path : longest), path != null);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        // Every incomplete parse throws this one message here, whereas Brigadier tells an unknown
        // command from a bad argument.
        if(!parse.complete) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        List<ParsedCommandNode<S>> nodes = parse.getContext().getNodes();
        return nodes.get(nodes.size() - 1).getNode().command.run(parse.getContext().build());
    }

    /**
     * What may follow the words before the last space: the names of literals and the suggestions
     * of arguments that start with the last, partial word.
     */
    public List<String> suggest(String partial, S source) throws CommandSyntaxException {
        int cut = partial.lastIndexOf(' ') + 1;
        String remaining = partial.substring(cut);
        List<ParsedCommandNode<S>> path = walk(root, split(partial.substring(0, cut)), source, new ArrayList<>(), null, false);
        List<String> out = new ArrayList<>();
        if(path == null) return out;
        CommandNode<S> node = path.isEmpty() ? root : path.get(path.size() - 1).getNode();
        CommandContext<S> context = new CommandContextBuilder<>(source, path).build();
        for(CommandNode<S> child : node.children) {
            if(!child.requirement.test(source)) continue;
            if(child.type == null) {
                if(child.getName().startsWith(remaining)) out.add(child.getName());
            } else if(child.suggestions != null) {
                out.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(remaining)).join().list());
            }
        }
        return out;
    }

    private List<ParsedCommandNode<S>> walk(CommandNode<S> node, List<String> words, S source, List<ParsedCommandNode<S>> path, List<ParsedCommandNode<S>> longest, boolean needCommand) {
        if(longest != null && path.size() > longest.size()) {
            longest.clear();
            longest.addAll(path);
        }
        if(path.size() == words.size()) return !needCommand || node.command != null ? path : null;
        // Brigadier, unlike this walk, takes a literal named exactly as the word over any argument
        // sibling.
        for(CommandNode<S> child : node.children) {
            if(!child.requirement.test(source)) continue;
            Object value = child.parse(words.get(path.size()));
            if(value == null) continue;
            path.add(new ParsedCommandNode<>(child, value));
            if(walk(child, words, source, path, longest, needCommand) != null) return path;
            path.remove(path.size() - 1);
        }
        return null;
    }

    /** Words split on spaces; a "double-quoted string" is one word. */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        Matcher matcher = WORD.matcher(line);
        while(matcher.find()) words.add(matcher.group());
        return words;
    }
}
