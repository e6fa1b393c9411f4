/*
 * Writes one quest for each log state, plus a hidden one, and starts the server on them. It drives
 * one player into each state, then checks the log item for each state: the glass colour, the
 * CustomModelData, and the lore.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskData;
import dev.fenrerio.serverutilities.quests.data.TaskObjective;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.util.List;

import org.junit.jupiter.api.Test;

class LogTest {

    /**
     * The CustomModelData shown is the ID for the quest's state. Locked shows 1, open 2, started 3
     * and done 4, as the assertions check.
     */
    private static QuestData quest(String name, TaskType type, String tag, int count) {
        QuestData quest = Host.quest(name, type, tag, count);
        quest.lockedID = 1;
        quest.unlockedID = 2;
        quest.startedID = 3;
        quest.finishedID = 4;
        return quest;
    }

    @Test
    void theLogShowsEachQuestByItsState() throws Exception {
        // Run before the writes and start, because start loads only the quests already on disk.
        Host.fresh();
        QuestData locked = quest("Locked", TaskType.entity_kill, "minecraft:zombie", 1);
        // Keeps this quest locked, since the required quest is never finished. Its lore lists
        // "Open" under Required Quests.
        locked.addRequirement("b_open");
        Host.write("quests/a_locked", locked);
        Host.write("quests/b_open", quest("Open", TaskType.entity_kill, "minecraft:zombie", 2));
        // Two tasks. Granting stage 1 with false finishes the first task without its reward, and
        // one dirt break then gives the second task 1 of 3.
        QuestData started = quest("Started", TaskType.block_place, "minecraft:stone", 1);
        TaskData dirt = new TaskData(TaskType.block_break, "Dirt goal");
        dirt.objectives.put("obj", new TaskObjective("minecraft:dirt", "Dirt objective", 3));
        started.addTask(dirt);
        Host.write("quests/c_started", started);
        Host.write("quests/d_done", quest("Done", TaskType.entity_kill, "minecraft:zombie", 1));
        QuestData hidden = quest("Hidden", TaskType.entity_kill, "minecraft:zombie", 1);
        // Hidden quests take no slot, so slot 14 stays empty.
        hidden.isHidden = true;
        Host.write("quests/e_hidden", hidden);
        Host.start();

        List<String> out = Host.run("join Lea", "/quest grant Lea c_started 1 false", "Lea break minecraft:dirt",
                "/quest grant Lea d_done false", "Lea /quest");
        // The slots follow the a-to-e order of the quest ids, from 10 to 13.
        assertEquals("  10: minecraft:red_stained_glass {CustomModelData:1L,display:{Lore:['[{\"text\":\"§4Locked desc\"}]',"
                + "'[{\"text\":\" \"}]','[{\"text\":\"§cRequired Quests:\"}]','[{\"text\":\"§6 ► Open\"}]','[{\"text\":\" \"}]',"
                + "'[{\"text\":\"§cRewards:\"}]','[{\"text\":\"§4 ► Locked prize\"}]'],Name:'{\"text\":\"§c§l§nLocked\"}'}}", Host.slot(out, 10));
        // No zombie has been killed, so the objective reads 0 of 2.
        assertEquals("  11: minecraft:yellow_stained_glass {CustomModelData:2L,display:{Lore:['[{\"text\":\"§6Open desc\"}]',"
                + "'[{\"text\":\" \"}]','[{\"text\":\"§eTasks:\"}]','[{\"text\":\"§6 ► Open goal\"}]','[{\"text\":\"§6    - Open objective (0/2)\"}]',"
                + "'[{\"text\":\" \"}]','[{\"text\":\"§eRewards:\"}]','[{\"text\":\"§6 ► Open prize\"}]'],Name:'{\"text\":\"§e§l§nOpen\"}'}}", Host.slot(out, 11));
        // The finished first task is coloured §2, while the current task is §6 and shows its
        // progress.
        assertEquals("  12: minecraft:light_blue_stained_glass {CustomModelData:3L,display:{Lore:['[{\"text\":\"§3Started desc\"}]',"
                + "'[{\"text\":\" \"}]','[{\"text\":\"§bTasks:\"}]','[{\"text\":\"§2 ► Started goal\"}]','[{\"text\":\"§6 ► Dirt goal\"}]',"
                + "'[{\"text\":\"§6    - Dirt objective (1/3)\"}]','[{\"text\":\" \"}]','[{\"text\":\"§bRewards:\"}]',"
                + "'[{\"text\":\"§3 ► Started prize\"}]'],Name:'{\"text\":\"§b§l§nStarted\"}'}}", Host.slot(out, 12));
        // A finished quest lists its task goal but no objective lines.
        assertEquals("  13: minecraft:lime_stained_glass {CustomModelData:4L,display:{Lore:['[{\"text\":\"§2Done desc\"}]',"
                + "'[{\"text\":\" \"}]','[{\"text\":\"§aTasks:\"}]','[{\"text\":\"§2 ► Done goal\"}]','[{\"text\":\" \"}]',"
                + "'[{\"text\":\"§aRewards:\"}]','[{\"text\":\"§2 ► Done prize\"}]'],Name:'{\"text\":\"§a§l§nDone\"}'}}", Host.slot(out, 13));
        assertNull(Host.slot(out, 14));
    }
}
