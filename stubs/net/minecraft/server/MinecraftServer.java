// Stand-in for Minecraft's dedicated server: the level "world", its commands and the players logged in.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
    /** By lower-case name. */
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final WorldData worldData = new WorldData("world");
    private final Commands commands = new Commands();

    public WorldData m_129910_() {
        return worldData;
    }

    public boolean m_6982_() {
        return true;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null);
    }

    public Commands m_129892_() {
        return commands;
    }
}
