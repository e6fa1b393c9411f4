// Stand-in for Minecraft's Commands: the server's command dispatcher, and running one command line through it.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <T> ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /**
     * Posts CommandEvent with the parse results, also for a line that doesn't parse, then runs it;
     * what goes wrong is told to the source. It runs on the server thread, the console's commands
     * and the delayed ones alike.
     */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        ParseResults<CommandSourceStack> parse = dispatcher.parse(line, source);
        MinecraftForge.EVENT_BUS.post(new CommandEvent(parse));
        try {
            // Ignores a cancelled CommandEvent and replaced parse results, which Forge's Commands
            // obeys.
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.send("§c" + e.getMessage());
            if(!parse.complete) source.send("§7" + line + "§c§o<--[HERE]");
        } catch (RuntimeException e) {
            source.send("§cAn unexpected error occurred trying to execute that command: " + e);
        }
        return 0;
    }
}
