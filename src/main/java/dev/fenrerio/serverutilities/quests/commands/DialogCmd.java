/*
 * Registers the /dialog open command, which shows a stored dialog to one or more players. The last
 * argument suggests every key in Quests.dialogDatabase. Running it looks the id up and opens a new
 * DialogMenu for each selected player.
 */
package dev.fenrerio.serverutilities.quests.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.container.dialog.DialogMenu;
import dev.fenrerio.serverutilities.quests.data.DialogData;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class DialogCmd {

	public DialogCmd(CommandDispatcher<CommandSourceStack> dispatcher){
		dispatcher.register(Commands.m_82127_("dialog")
			.then(Commands.m_82127_("open")
				.then(Commands.m_82129_("players", EntityArgument.m_91470_())
					.then(Commands.m_82129_("dialog", StringArgumentType.string())
						.suggests((context, builder) -> SharedSuggestionProvider.m_82970_(Quests.dialogDatabase.keys(), builder))
						.executes(this::open)
					)
				)
			)
		);
	}

	/**
	 * If the id has no entry, it returns 0 without a message and never resolves the player
	 * selector; otherwise it returns 1.
	 */
	private int open(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		String dialogID = StringArgumentType.getString(context, "dialog");
		DialogData data = Quests.dialogDatabase.get(dialogID);
		if(data == null) return 0;
		Collection<ServerPlayer> players =  EntityArgument.m_91477_(context,"players");
		// DialogMenu.create runs once per player, so each player gets their own provider and menu,
		// all built from the same DialogData.
		players.forEach(player -> player.m_5893_(DialogMenu.create(data)));
		return 1;
	}

}
