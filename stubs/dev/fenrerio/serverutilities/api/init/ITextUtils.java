// Stand-in for the serverutilities API's text utils: & colour codes, and messages to players and command sources.
package dev.fenrerio.serverutilities.api.init;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public interface ITextUtils {
    String format(String text);

    String formatString(String text);

    void msg(CommandContext<CommandSourceStack> context, Component message);

    void msgNoTag(ServerPlayer player, Component message);

    void err(ServerPlayer player, Component message);
}
