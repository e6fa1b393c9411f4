// Stand-in for Minecraft's EntityArgument.players(): a player's name, @a (every player) or @s (the player running it).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    public String parse(String word) {
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = new ArrayList<>();
        // Any source may use @a or @s here; Minecraft requires level 2 for selectors.
        if(selector.equals("@a")) players.addAll(source.server.players.values());
        else if(selector.equals("@s") && source.m_230896_() != null) players.add(source.m_230896_());
        else if(source.server.players.containsKey(selector.toLowerCase(Locale.ROOT))) players.add(source.server.players.get(selector.toLowerCase(Locale.ROOT)));
        if(players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
