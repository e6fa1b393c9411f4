/*
 * Forwards server-side game events to the acting player's quest data as progress for one TaskType
 * each: commands run, entities killed, entities interacted with, and blocks broken or placed. Each
 * handler first resolves a ServerPlayer from the event, then looks up that player's
 * PlayerQuestData in Quests.playerDatabase, then passes the event's subject and task type to
 * handleTask. A null data entry stops the handler. The login handler only warns about such an
 * entry. The handlers are @SubscribeEvent instance methods, so an instance has to be registered on
 * the event bus before any of them run.
 */
package dev.fenrerio.serverutilities.quests.events;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.data.PlayerQuestData;
import dev.fenrerio.serverutilities.quests.libs.Logger;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EntityEventHandler {

    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        ServerPlayer player = event.getParseResults().getContext().getSource().m_230896_();
        if(player == null) return;
        // A null entry means the player's stored data failed to load, so the command counts toward
        // no task.
        PlayerQuestData data = Quests.playerDatabase.get(player);
        if(data == null) return;

        // Joins the name of each parsed Brigadier node with spaces. Literal nodes give their
        // literal and argument nodes give the argument's name, not the typed text, so the path is
        // the same whatever arguments are typed.
        StringBuilder builder = new StringBuilder();
        event.getParseResults().getContext().getNodes().forEach(node->{
            builder.append(node.getNode().getName()).append(" ");
        });
        // No parsed nodes leaves the builder empty, and the substring below would then be asked
        // for length -1.
        if(builder.isEmpty()) return;

        // drop the trailing space
        String cmd = builder.substring(0, builder.length()-1);
        Logger.debug("Command ran is: /"+cmd);
        data.handleTask(player, cmd, TaskType.command);
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Quest data that failed to load is stored as null: the player is warned here, and the
        // other handlers pass over them.
        if(event.getEntity() instanceof ServerPlayer player) {
            PlayerQuestData data = Quests.playerDatabase.get(player);
            if(data == null) {
                Quests.textUtils.err(player,Component.m_237113_("Your Quest Data is corrupted. Contact the server's administrators to fix the issue"));
            }
        }
    }

    @SubscribeEvent
    public void entityKill(LivingDeathEvent event) {
        // Only deaths whose damage source is an EntityDamageSource are checked, and they count
        // only when its m_7639_ result is a ServerPlayer. Other deaths are ignored.
        if(event.getSource() instanceof EntityDamageSource source) {
            if(source.m_7639_() instanceof ServerPlayer player) {
                PlayerQuestData playerData = Quests.playerDatabase.get(player);

                if(playerData != null) playerData.handleTask(player,event.getEntity(), TaskType.entity_kill);
            }
        }
    }

    @SubscribeEvent
    public void entityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerQuestData playerData = Quests.playerDatabase.get(player);
            // The target entity, not the player, is what the task is matched against.
            if(playerData != null) playerData.handleTask(player, event.getTarget(), TaskType.entity_interact);
        }
    }

    @SubscribeEvent
    public void blockBreak(BlockEvent.BreakEvent event) {
        if(event.getPlayer() instanceof ServerPlayer player) {
            Logger.debug("Block Broken");
            PlayerQuestData playerData = Quests.playerDatabase.get(player);
            // The state of the block being broken is passed so the task can match on the block.
            if(playerData != null) playerData.handleTask(player, event.getState(), TaskType.block_break);
        }
    }

    @SubscribeEvent
    public void blockPlace(BlockEvent.EntityPlaceEvent event) {
        // A placement by a non-player entity, or by no entity, fails this check and is ignored.
        if(event.getEntity() instanceof ServerPlayer player) {
            PlayerQuestData playerData = Quests.playerDatabase.get(player);
            if(playerData != null) playerData.handleTask(player, event.getState(), TaskType.block_place);
        }
    }
}
