// Stand-in for Minecraft's CommandSourceStack: who runs a command, a player or the console, and where its answers go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final MinecraftServer server;
    private final ServerPlayer player;

    /** player is null for the console. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if(player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** The console may do anything (level 4); a player as much as an operator may, or nothing (level 0). */
    public boolean m_6761_(int level) {
        // Every op gets 4 here; Minecraft uses each op's own level.
        return (player == null || server.ops.contains(player.m_20148_()) ? 4 : 0) >= level;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public void send(String text) {
        if(player != null) player.tell(text);
        else Main.print("[Server] " + text);
    }
}
