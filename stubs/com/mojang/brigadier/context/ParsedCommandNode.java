// Stand-in for Brigadier's ParsedCommandNode: a node a line parsed through, with the value its word gave.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public record ParsedCommandNode<S>(CommandNode<S> node, Object value) {

    public CommandNode<S> getNode() {
        return node;
    }
}
