/*
 * One quest stage: an event type, a goal text shown through toString, the objectives that must all
 * reach their counts, and the reward run on completion.
 */
package dev.fenrerio.serverutilities.quests.data;

import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class TaskData {
    public final TaskType type;
    private final String goal;
    public final boolean repeatable = false;
    public final Map<String, TaskObjective> objectives = new HashMap<>();
    public final RewardData reward = new RewardData();

    /**
     * The default task has type none, which no event handled in PlayerQuestData matches.
     */
    public TaskData() {
        this.type = TaskType.none;
        this.goal = "Do nothing";
    }

    public TaskData(TaskType type, String goal) {
        this.type = type;
        this.goal = goal;
    }

    /**
     * Called by PlayerQuestData.checkProgress once every objective's count is met.
     */
    public void complete(ServerPlayer player) {
        reward.reward(player);
    }

    @Override
    public String toString() {
        return goal;
    }
}
