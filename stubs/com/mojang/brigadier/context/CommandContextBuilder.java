// Stand-in for Brigadier's CommandContextBuilder: the source and the nodes a line parsed to.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final S source;
    private final List<ParsedCommandNode<S>> nodes;

    public CommandContextBuilder(S source, List<ParsedCommandNode<S>> nodes) {
        this.source = source;
        this.nodes = nodes;
    }

    public S getSource() {
        return source;
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return nodes;
    }

    /**
     * Holds only source and arguments; Brigadier's context also carries command, input, nodes and
     * range.
     */
    public CommandContext<S> build() {
        Map<String, Object> arguments = new HashMap<>();
        nodes.forEach(parsed -> {
            if(parsed.node().type != null) arguments.put(parsed.node().getName(), parsed.value());
        });
        return new CommandContext<>(source, arguments);
    }
}
