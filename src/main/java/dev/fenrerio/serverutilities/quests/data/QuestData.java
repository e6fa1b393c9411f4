package dev.fenrerio.serverutilities.quests.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a quest as an ordered list of tasks, one per stage, plus prerequisite quest ids, reward
 * text, and display ids for each state. PlayerQuestData indexes taskList by its stored stage, and
 * stages() doubles as the "finished" stage value.
 */
public class QuestData {
    public final String name;
    public final String desc;
    public boolean isHidden = false;
    public final List<String> rewards = new ArrayList<>();
    private final List<String> requirements = new ArrayList<>();
    public final List<TaskData> taskList = new ArrayList<>();

    public long lockedID = 0L;
    public long unlockedID = 0L;
    public long startedID = 0L;
    public long finishedID = 0L;
    /**
     * Marked transient, so Java serialization, and serializers that honour the keyword, skip it.
     */
    transient public String dir = "";

    /**
     * The reward passed here becomes the first entry of rewards.
     */
    public QuestData(String name, String desc, String reward) {
        this.name = name;
        this.desc = desc;
        this.rewards.add(reward);
    }

    public void addRequirement(String questID) {
        requirements.add(questID);
    }

    public List<String> getRequirements() {
        return this.requirements;
    }

    public void addTask(TaskData task) {
        this.taskList.add(task);
    }

    public void setTask(int stage, TaskData task) {
        this.taskList.set(stage, task);
    }

    /**
     * A stage at or past the end returns null, which callers read as "no current task", meaning
     * the quest is finished.
     */
    public TaskData get(int stage) {
        if(stage >= taskList.size()) return null;
        return this.taskList.get(stage);
    }

    public void remove(int stage) {
        this.taskList.remove(stage);
    }

    /**
     * Removing or adding tasks changes this count, which can flip a player's finished state for
     * the quest.
     */
    public int stages() {
        return taskList.size();
    }
}
