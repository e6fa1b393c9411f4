/*
 * Defines the /quest command tree and its handlers. Plain /quest opens the caller's quest log. The
 * reload, reset and grant branches are guarded by the same requires predicate with argument 2.
 * Grant either completes a quest or sets a stage for each selected player, and an optional reward
 * flag defaults to true. Each per-player change reads the quest from Quests.questDatabase and the
 * player record from Quests.playerDatabase, changes the record and saves it back under the
 * player's m_20148_ key.
 */
package dev.fenrerio.serverutilities.quests.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.container.log.LogContainer;
import dev.fenrerio.serverutilities.quests.container.log.LogMenu;
import dev.fenrerio.serverutilities.quests.data.PlayerQuestData;
import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskData;
import dev.fenrerio.serverutilities.quests.libs.Methods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;

public class QuestCmd {

	/**
	 * A bare "reset" routes to resetAll, while "reset <players>" routes to reset.
	 */
	public QuestCmd(CommandDispatcher<CommandSourceStack> dispatcher){
		dispatcher.register(Commands.m_82127_("quest")
			.executes(this::log)
			.then(Commands.m_82127_("reload")
				.requires(source -> source.m_6761_(2))
				.executes(this::reload)
			).then(Commands.m_82127_("reset")
				.requires(source -> source.m_6761_(2))
				.executes(this::resetAll)
				.then(Commands.m_82129_("players", EntityArgument.m_91470_())
					.executes(this::reset)
				)
			).then(Commands.m_82127_("grant")
				.requires(source -> source.m_6761_(2))
				.then(Commands.m_82129_("players", EntityArgument.m_91470_())
					.then(Commands.m_82129_("quest", StringArgumentType.string())
						.suggests((context, builder) ->
							SharedSuggestionProvider.m_82970_(Quests.questDatabase.questMap.keySet(), builder))
						.executes(context -> completeQuest(context, true))
						.then(Commands.m_82129_("reward", BoolArgumentType.bool())
							.executes(context -> completeQuest(context, BoolArgumentType.getBool(context,"reward")))
						).then(Commands.m_82129_("stage", IntegerArgumentType.integer())
							.suggests((context, builder) -> {
								// Offers every stage from 0 through stages() inclusive, so a quest
								// with 3 stages suggests 0, 1, 2 and 3.
								List<String> list = new ArrayList<>();
								String questID = StringArgumentType.getString(context, "quest");
								for(int i = 0; i <= Quests.questDatabase.get(questID).stages(); i++) {
									list.add(String.valueOf(i));
								}
								return SharedSuggestionProvider.m_82970_(list, builder);
							})
							.executes(context -> setQuestStage(context, true))
							.then(Commands.m_82129_("reward", BoolArgumentType.bool())
								.executes(context -> setQuestStage(context, BoolArgumentType.getBool(context,"reward")))
							)
						)
					)
				)
			)
		);
	}

	/**
	 * If the quest id is not valid it does nothing, prints no message and still returns 1. The
	 * stage value itself is not range-checked here.
	 */
	private int setQuestStage(CommandContext<CommandSourceStack> context, boolean reward) throws CommandSyntaxException {
		String questID =  StringArgumentType.getString(context, "quest");
		int stage =  IntegerArgumentType.getInteger(context, "stage");
		if(Quests.questDatabase.isValid(questID)) {
			Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "players");
			players.forEach(player -> completeStage(player, questID, stage, reward));
			// The count is the size of the resolved selector, for example "2 Player(s) had the
			// intro quest stage set to 1."
			Quests.textUtils.msg(context, Component.m_237113_(players.size() + " Player(s) had the "+ questID +" quest stage set to "+stage+"."));
		}
		return 1;
	}

	/**
	 * Mirrors setQuestStage: an invalid id is silently ignored with result 1, and a valid one
	 * completes the quest for every selected player.
	 */
	private int completeQuest(CommandContext<CommandSourceStack> context, boolean reward) throws CommandSyntaxException {
		String questID =  StringArgumentType.getString(context, "quest");
		if(Quests.questDatabase.isValid(questID)) {
			Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "players");
			players.forEach(player -> completeQuest(player, questID, reward));
			Quests.textUtils.msg(context, Component.m_237113_(players.size() + " Player(s) had the "+ questID +" quest completed."));
		}
		return 1;
	}

	/**
	 * Resets each selected player's quest data by UUID and reports how many players the selector
	 * resolved to.
	 */
	private int reset(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Collection<ServerPlayer> players =  EntityArgument.m_91477_(context,"players");
		for(ServerPlayer player : players) {
			Quests.playerDatabase.resetPlayer(player.m_20148_());
		}
		Quests.textUtils.msg(context, Component.m_237113_(players.size() + " Player(s) quests were reset"));
		return 1;
	}

	private int resetAll(CommandContext<CommandSourceStack> context){
		// The number in the message is whatever playerDatabase.resetAll returns.
		Quests.textUtils.msg(context, Component.m_237113_(Quests.playerDatabase.resetAll() + " Player(s) quests were reset"));
		return 1;
	}

	/**
	 * When m_81375_ throws, the exception text is sent back to the source and 0 is returned. On
	 * success a "Quests" menu is opened, and it builds a LogContainer for that player.
	 */
	private int log(CommandContext<CommandSourceStack> context){
		try {
			ServerPlayer player = context.getSource().m_81375_();
			player.m_5893_(new SimpleMenuProvider((id, inv, p) ->
				new LogMenu(id, inv, new LogContainer(player)), Component.m_237113_("Quests")));
			return 1;
		} catch (CommandSyntaxException e) {
			Quests.textUtils.msg(context, Component.m_237113_(e.getMessage()));
			return 0;
		}
	}

	/**
	 * Always reports success after Methods.reload, because no result is checked.
	 */
	private int reload(CommandContext<CommandSourceStack> context){
		Methods.reload();
		Quests.textUtils.msg(context, Component.m_237113_("Quests Reloaded"));
		return 1;
	}

	/**
	 * A reward is given only for stages 1 through stages(), and it completes the task at index
	 * stage-1. For example, stage 2 completes task 1, while stage 0 or a stage beyond stages()
	 * just records the stage. The stage is stored and saved whether or not a reward was given.
	 */
	private void completeStage(ServerPlayer player, String questID, int stage, boolean reward){
		QuestData quest = Quests.questDatabase.get(questID);
		PlayerQuestData data = Quests.playerDatabase.get(player);
		if(reward && 0 < stage && stage <= quest.stages()) {
			TaskData task = quest.get(stage-1);
			task.complete(player);
		}
		data.setStage(questID, stage);
		Quests.playerDatabase.save(player.m_20148_(), data);
	}

	/**
	 * With a reward, only the final task at index stages()-1 is completed, so a 3-stage quest
	 * completes task 2. The quest is then marked complete and saved either way.
	 */
	private void completeQuest(ServerPlayer player, String questID, boolean reward){
		QuestData quest = Quests.questDatabase.get(questID);
		PlayerQuestData data = Quests.playerDatabase.get(player);
		if(reward) {
			TaskData task = quest.get(quest.stages()-1);
			task.complete(player);
		}
		data.complete(questID);
		Quests.playerDatabase.save(player.m_20148_(), data);
	}
}
