// Stand-in for Minecraft's dedicated server: the level "world", its commands and the players logged in.
package net.minecraft.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer implements Executor {
    /** By lower-case name. */
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    /** The operators, made so at the console for this run. */
    public final Set<UUID> ops = new HashSet<>();
    private final WorldData worldData = new WorldData("world");
    private final Commands commands = new Commands();
    /** Handed to the server thread, which runs them between console lines and while the console waits. */
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** On the server thread: runs the tasks handed to it, those waiting and those that come until that many milliseconds have passed. */
    public void runTasks(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Runnable task;
        while((task = tasks.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                Main.print("[Server] " + e);
            }
        }
    }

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
