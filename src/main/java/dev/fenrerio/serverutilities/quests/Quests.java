/*
 * Acts as the Forge mod entry point and holds the shared static state that the command and
 * container classes read through Quests. The constructor hooks setup onto the mod bus and
 * registers this object and an EntityEventHandler on the Forge bus. Commands are built each time
 * RegisterCommandsEvent fires. On server start it captures the server, fetches text utilities and
 * the player database from the API, resolves dir, ensures the quest directory exists and then
 * initialises the three databases. textUtils, suPlayerDatabase, mcServer and dir stay null until
 * onServerStarting runs, and server stop hands cleanup to Methods.shutdown.
 */
package dev.fenrerio.serverutilities.quests;

import dev.fenrerio.serverutilities.api.IFenrerioAPI;
import dev.fenrerio.serverutilities.api.data.IPlayerDatabase;
import dev.fenrerio.serverutilities.api.init.ITextUtils;
import dev.fenrerio.serverutilities.quests.commands.DialogCmd;
import dev.fenrerio.serverutilities.quests.commands.QuestCmd;
import dev.fenrerio.serverutilities.quests.events.EntityEventHandler;
import dev.fenrerio.serverutilities.quests.init.DialogDatabase;
import dev.fenrerio.serverutilities.quests.init.PlayerQuestDatabase;
import dev.fenrerio.serverutilities.quests.init.QuestDatabase;
import dev.fenrerio.serverutilities.quests.libs.Methods;
import dev.fenrerio.serverutilities.quests.libs.ModInfo;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("suquests")
public class Quests {

	private static final Logger LOGGER = LogManager.getLogger();

	public static MinecraftServer mcServer;
	public static File dir;
	public static PlayerQuestDatabase playerDatabase = new PlayerQuestDatabase();
	public static QuestDatabase questDatabase = new QuestDatabase();
	public static DialogDatabase dialogDatabase = new DialogDatabase();
	public static ITextUtils textUtils;
	public static IPlayerDatabase suPlayerDatabase;

	/**
	 * Hard-coded to false, so any caller gated on it always takes the non-dev path.
	 */
	public static boolean isDev(){
		return false;
	}

	public Quests(){
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
		MinecraftForge.EVENT_BUS.register(this);
		MinecraftForge.EVENT_BUS.register(new EntityEventHandler());
	}

	private void setup(final FMLCommonSetupEvent event) { }

	@SubscribeEvent
	public void commandRegister(RegisterCommandsEvent event){
		// Both command classes do their work in their constructors by registering on the
		// dispatcher, so the instances are not kept.
		new QuestCmd(event.getDispatcher());
		new DialogCmd(event.getDispatcher());
	}

	@SubscribeEvent
	public void onServerStarting(ServerStartingEvent event){
		mcServer = event.getServer();
		// These two references must be set before any command runs, because the command handlers
		// call Quests.textUtils without a null check.
		Quests.textUtils = IFenrerioAPI.getInstance().getTextUtils();
		Quests.suPlayerDatabase = IFenrerioAPI.getInstance().getPlayerDatabase();
		dir = Methods.getLevelDir(mcServer.m_129910_().m_5462_());
		// mkdirs returns true only when it actually created something, so the log line appears on
		// first creation and not when the directory already exists.
		if (ModInfo.questDir.mkdirs()) dev.fenrerio.serverutilities.quests.libs.Logger.log("Quest Directory Created");
		// The databases are initialised only after dir and the API references above are assigned,
		// in the order player, quest, dialog.
		playerDatabase.init();
		questDatabase.init();
		dialogDatabase.init();
	}

	@SubscribeEvent
	public void onServerStopping(ServerStoppingEvent event){
		Methods.shutdown();
	}

	public static Logger getLogger(){
		return LOGGER;
	}
}
