/*
 * Tracks one player's quest state: the stage index reached in each quest and the per-objective
 * counts within the current stage. Game events come in through handleTask, which matches them
 * against the objectives of every quest's current stage. Matches go through addProgress, which
 * caps the count, saves, and lets checkProgress pay the stage reward and advance the stage once
 * every objective is met. Quest definitions are read from Quests.questDatabase, keyed by the same
 * quest ids.
 */
package dev.fenrerio.serverutilities.quests.data;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.libs.Logger;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PlayerQuestData {

    /**
     * Stage index per quest id. A missing id means stage 0, and a stage equal to the quest's task
     * count means finished.
     */
    final Map<String, Integer> questStageMap;
    /**
     * Objective id to count, only for each quest's current stage. It is cleared when the stage
     * advances.
     */
    final Map<String, Map<String, Integer>> questProgressMap;

    public PlayerQuestData() {
        this.questStageMap = new TreeMap<>();
        this.questProgressMap = new TreeMap<>();
    }

    /**
     * An absent quest gets a fresh map that is not stored, so callers that change it must put it
     * back, as addProgress does.
     */
    public Map<String, Integer> getQuestProgressMap(String questID) {
        return questProgressMap.getOrDefault(questID, new HashMap<>());
    }

    /**
     * Completes the current stage only when every objective's stored count has reached its target.
     * A stage with no objectives therefore completes on the first call. Nothing happens once the
     * stage is past the last task.
     */
    public void checkProgress(ServerPlayer player, String questID) {
        int stage = getStage(questID);
        QuestData quest = Quests.questDatabase.get(questID);
        TaskData task = quest.get(stage);
        if(task == null) return;
        Map<String, Integer> progress = getQuestProgressMap(questID);
        for(Map.Entry<String, TaskObjective> entry : task.objectives.entrySet()) {
            int cur = progress.getOrDefault(entry.getKey(), 0);
            if(entry.getValue().count > cur) return;
        }

        // The reward runs first, then the old progress is dropped, so the next stage starts from
        // zero counts.
        task.complete(player);
        this.questProgressMap.remove(questID);
        this.progressStage(questID);

    }

    public void increaseProgress(ServerPlayer player, String questID, String objID) {
        addProgress(player, questID, objID, 1);
    }

    /**
     * The count is capped at the objective's target. With a target of 10, a current count of 8 and
     * an increase of 5, 10 is stored. An objective already at its target is left alone: there is
     * no completion check and no save.
     */
    public void addProgress(ServerPlayer player, String questID, String objID, int count) {
        QuestData data = Quests.questDatabase.get(questID);
        TaskData task = data.get(getStage(questID));

        Map<String, Integer> map = getQuestProgressMap(questID);
        int current = map.getOrDefault(objID, 0);
        int max = task.objectives.get(objID).count;

        Logger.debug("ObjID: " + objID + ", " + current + "/" + max);

        if(max > current) {
            int progress = Math.min(max, current + count);
            Logger.debug("Progress added: " + progress);
            map.put(objID, progress);
            // Puts the map back in case getQuestProgressMap returned a new, unstored one.
            this.questProgressMap.put(questID, map);
            checkProgress(player, questID);
            // Saves after checkProgress, so a stage change made by that call is stored as well.
            Quests.playerDatabase.save(player.m_20148_(), this);
        }

    }

    public void progressStage(String questID) {
        int cur = questStageMap.getOrDefault(questID, 0);
        setStage(questID, cur+1);
    }

    public void setStage(String questID, int stage) {
        questStageMap.put(questID, stage);
    }

    public int getStage(String questID) {
        return questStageMap.getOrDefault(questID, 0);
    }

    // 0 = locked, 1 = unlocked, 2 = started, 3 = finished
    public int getQuestState(String questID, QuestData data) {
        // A quest with 3 tasks reports 1 at stage 0, 2 at stages 1 and 2, and 3 at stage 3. The
        // requirement check comes first, so a quest whose requirements are unmet reports locked
        // whatever its stage.
        if(!canProgress(data)) return 0;
        if(isComplete(questID, data)) return 3;
        if(getStage(questID) == 0) return 1;
        return 2;
    }
    /**
     * A required quest counts only when its stage has reached its task count. An empty requirement
     * list always allows progress.
     */
    public boolean canProgress(QuestData data) {
        for(String req : data.getRequirements()) {
            int stage = getStage(req);
            QuestData quest = Quests.questDatabase.get(req);
            if(stage < quest.stages()) return false;
        }

        return true;
    }

    /**
     * Marks the quest finished by jumping to the stage count, without running any stage rewards.
     */
    public void complete(String questID) {
        QuestData data = Quests.questDatabase.get(questID);
        questStageMap.put(questID, data.stages());
    }

    public boolean isComplete(String questID, QuestData data) {
        int cur = getStage(questID);
        return cur >= data.stages();
    }

    // "#" prefix matches a block tag, "$" prefix matches the held item, anything else the block id
    private boolean checkBlockTask(String[] tag, BlockState blockState, ItemStack hand) {
        // Every entry in tag must match, so the entries act as AND. An empty array matches.
        ResourceLocation block = ForgeRegistries.BLOCKS.getKey(blockState.m_60734_());

        if(block == null) return false;

        for(String s : tag) {
            if(s.startsWith("#")) {
                ResourceLocation id = ResourceLocation.m_135820_(s.substring(1));
                // A null tag id fails the whole check rather than skipping that entry.
                if (id == null) return false;

                TagKey<Block> tagKey = TagKey.m_203882_(Registry.f_122901_, id);
                if(!blockState.m_204336_(tagKey)) return false;
            } else if(s.startsWith("$")) {
                ResourceLocation rs = ResourceLocation.m_135820_(s.substring(1));
                if (rs == null) return false;

                Item item = ForgeRegistries.ITEMS.getValue(rs);
                if (item == null) return false;

                if(!hand.m_150930_(item)) return false;
            } else {
                if(!s.equals(block.toString())) return false;
            }
        }
        return true;
    }

    // "#" prefix matches an entity tag, "$" prefix matches the held item, anything else the entity type id
    private boolean checkEntityTask(String[] tag, Entity entity, ItemStack hand) {
        ResourceLocation entityType = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());

        if(entityType == null) return false;

        // The "#" entries are compared as plain text against this string set. They are not parsed
        // as resource ids, unlike the block check.
        Set<String> tags = entity.m_19880_();

        for(String s : tag) {
            if(s.startsWith("#")) {
                if(!tags.contains(s.substring(1))) return false;
            } else if(s.startsWith("$")) {
                ResourceLocation rs = ResourceLocation.m_135820_(s.substring(1));
                if (rs == null) return false;

                Item item = ForgeRegistries.ITEMS.getValue(rs);
                if (item == null) return false;

                if(!hand.m_150930_(item)) return false;

            } else {
                if(!s.equals(entityType.toString())) return false;
            }
        }

        return true;
    }

    /**
     * A "/" entry, without its "/", must match the start of the command path, which has none;
     * any other entry only needs to appear somewhere in the command.
     */
    private boolean checkCommandTask(String[] tag, String cmd) {

        // For example, "/give" matches the command "give @p stone", while "stone" matches any
        // command that contains it.
        for(String s : tag) {
            if(s.startsWith("/")) {
                if(!cmd.startsWith(s.substring(1))) return false;
            } else
            if(!cmd.contains(s)) return false;
        }

        return true;
    }

    /**
     * obj must be a BlockState for block events, an Entity for entity events and a String for
     * command events. Any other task type matches nothing.
     */
    public void handleTask(ServerPlayer player, Object obj, TaskType type) {
        boolean isBlock = type.equals(TaskType.block_place) || type.equals(TaskType.block_break);
        boolean isEntity = type.equals(TaskType.entity_interact) || type.equals(TaskType.entity_kill);
        boolean isCommand = type.equals(TaskType.command);
        ItemStack hand = player.m_21205_();

        // One objective per quest. If several objectives of one quest match a single event, the
        // later one in the objective map's iteration order replaces the earlier one, so only one
        // is advanced.
        Map<String, String> completeTaskMap = new HashMap<>();

        Quests.questDatabase.questMap.forEach((questID, data) -> {
            if(!canProgress(data)) return;
            int stage = getStage(questID);
            TaskData task = data.get(stage);
            if(task == null) return;
            // Only quests whose requirements are met, and whose current stage is a task of this
            // event type, are examined.
            if(task.type.equals(type)) {
                task.objectives.forEach((objID, objective) -> {
                    boolean matched = false;

                    // "," separates alternatives, "&" separates conditions that must all match
                    if(objective.tag.contains(",")) {
                        // "," is checked before "&", so a tag that has both is split on "," only,
                        // and each alternative is passed whole. For example,
                        // "#minecraft:logs,minecraft:stone" matches either one, and
                        // "minecraft:stone&$minecraft:iron_pickaxe" needs both.
                        String[] alternatives = objective.tag.split(",");
                        for(String alternative : alternatives) {
                            if(isBlock) {
                                if(checkBlockTask(new String[]{alternative}, (BlockState) obj, hand)) {
                                    matched = true;
                                    break;
                                }
                            } else if(isEntity) {
                                if(checkEntityTask(new String[]{alternative}, (Entity) obj, hand)) {
                                    matched = true;
                                    break;
                                }
                            } else if(isCommand) {
                                if(checkCommandTask(new String[]{alternative}, (String) obj)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    } else if(objective.tag.contains("&")) {
                        String[] conditions = objective.tag.split("&");
                        if(isBlock) {
                            matched = checkBlockTask(conditions, (BlockState) obj, hand);
                        } else if(isEntity) {
                            matched = checkEntityTask(conditions, (Entity) obj, hand);
                        } else if(isCommand) {
                            matched = checkCommandTask(conditions, (String) obj);
                        }
                    } else {

                        if(isBlock) {
                            matched = checkBlockTask(new String[]{objective.tag}, (BlockState) obj, hand);
                        } else if(isEntity) {
                            matched = checkEntityTask(new String[]{objective.tag}, (Entity) obj, hand);
                        } else if(isCommand) {
                            matched = checkCommandTask(new String[]{objective.tag}, (String) obj);
                        }
                    }
                    if(matched) {
                        completeTaskMap.put(questID, objID);
                    }
                });
            }
        });

        // Progress is applied only after the scan of every quest has ended. Each call can save the
        // data and advance a stage.
        completeTaskMap.forEach((questID, objID) -> increaseProgress(player, questID, objID));
    }

    /**
     * Clears every quest's stage and progress, so each quest reads as stage 0 again.
     */
    public void reset() {
        questProgressMap.clear();
        questStageMap.clear();
    }
}
