/*
 * Each test joins its own player and fires one kind of event, then compares the printed lines
 * against the "<id> done" reward of the quest that should advance. The quests are written before
 * start, each with one task and, unless changed below, one objective.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskObjective;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each trigger through the host's event, then the matching rules; a finished stage says "<quest> done". */
class ProgressTest {

    @BeforeAll
    static void start() throws Exception {
        Host.fresh();
        write("talk", TaskType.entity_interact, "minecraft:cow", 1);
        write("slay", TaskType.entity_kill, "minecraft:zombie", 1);
        write("mine", TaskType.block_break, "minecraft:stone", 1);
        write("build", TaskType.block_place, "minecraft:bricks", 1);
        // Command tags starting with a slash must match at the start of the typed command.
        write("ask", TaskType.command, "/quest grant", 1);
        // Without a slash, the text matches anywhere in the command.
        write("word", TaskType.command, "open", 1);
        write("logs", TaskType.block_break, "#minecraft:logs", 1);
        write("boss", TaskType.entity_kill, "#boss", 1);
        // & joins conditions that must all hold, and the $ part is checked against the held item.
        write("pick", TaskType.block_break, "minecraft:iron_ore&$minecraft:iron_pickaxe", 1);
        // Alternatives separated by commas; each match counts, so sand and then gravel reach 2.
        write("either", TaskType.block_place, "minecraft:sand,minecraft:gravel", 2);
        // Neither malformed id ever matches, so the quest's progress stays empty.
        write("bad", TaskType.block_break, "#Bad Tag,$Bad Item", 1);
        write("first", TaskType.entity_interact, "minecraft:pig", 1);
        // Written again below because the requirement is added after the helper has saved the
        // file.
        QuestData second = write("second", TaskType.entity_interact, "minecraft:pig", 1);
        second.addRequirement("first");
        Host.write("quests/second", second);
        QuestData pair = write("pair", TaskType.block_break, "minecraft:granite", 1);
        // A second objective on the first task; the stage needs 1 granite and 2 diorite.
        pair.get(0).objectives.put("two", new TaskObjective("minecraft:diorite", "Diorite", 2));
        Host.write("quests/pair", pair);
        Host.start();
    }

    /**
     * Adds the "<id> done" message to the first task's reward before saving.
     */
    private static QuestData write(String id, TaskType type, String tag, int count) throws IOException {
        QuestData quest = Host.quest(id, type, tag, count);
        quest.get(0).reward.addMsg(id + " done");
        Host.write("quests/" + id, quest);
        return quest;
    }

    @Test
    void interact() {
        Host.run("join Ian");
        assertEquals(List.of("[Ian] talk done"), Host.run("Ian interact minecraft:cow"));
    }

    @Test
    void kill() {
        Host.run("join Kit");
        assertEquals(List.of("[Kit] slay done"), Host.run("Kit kill minecraft:zombie"));
    }

    @Test
    void breakBlock() {
        Host.run("join Bea");
        assertEquals(List.of("[Bea] mine done"), Host.run("Bea break minecraft:stone"));
    }

    @Test
    void placeBlock() {
        Host.run("join Pia");
        assertEquals(List.of("[Pia] build done"), Host.run("Pia place minecraft:bricks"));
    }

    @Test
    void commandsMatchASlashEntryAtTheStartAndOtherTextAnywhere() {
        Host.run("join Cal", "op Cal");
        // Neither command starts with "/quest grant" or contains "open", so no quest advances.
        assertTrue(Host.run("Cal /quest", "Cal /quest reset Cal").stream().noneMatch(line -> line.endsWith(" done")));
        // An unknown quest id still counts as the command; the grant itself prints nothing.
        assertEquals(List.of("[Cal] ask done"), Host.run("Cal /quest grant Cal nope"));
        assertEquals(List.of("[Cal] word done"), Host.run("Cal /dialog open Cal nope"));
    }

    @Test
    void tagsMatchBlockTagsAndEntityTags() {
        Host.run("join Tad");
        // Wrong block or entity tags give no progress.
        assertEquals(List.of(), Host.run("Tad break minecraft:oak_log #minecraft:planks", "Tad kill minecraft:husk guard"));
        assertEquals(List.of("[Tad] logs done", "[Tad] boss done"), Host.run("Tad break minecraft:oak_log #minecraft:logs", "Tad kill minecraft:husk boss"));
    }

    @Test
    void allConditionsMustMatchIncludingTheHeldItem() {
        Host.run("join Hu");
        // Ore without the pickaxe, and the pickaxe on the wrong ore, both fail.
        assertEquals(List.of(), Host.run("Hu break minecraft:iron_ore", "Hu hold minecraft:iron_pickaxe", "Hu break minecraft:copper_ore"));
        assertEquals(List.of("[Hu] pick done"), Host.run("Hu break minecraft:iron_ore"));
    }

    @Test
    void commasSeparateAlternatives() {
        Host.run("join Al");
        assertEquals(List.of(), Host.run("Al place minecraft:dirt", "Al place minecraft:sand"));
        assertEquals(List.of("[Al] either done"), Host.run("Al place minecraft:gravel"));
    }

    @Test
    void malformedIdsNeverMatch() {
        Host.run("join Mo", "Mo hold minecraft:stick");
        assertEquals(List.of(), Host.run("Mo break minecraft:dirt #minecraft:dirt"));
        assertEquals(0, Host.data("Mo").getQuestProgressMap("bad").size());
    }

    @Test
    void unfinishedRequiredQuestsHoldProgressBack() {
        Host.run("join Ren");
        assertEquals(List.of("[Ren] first done"), Host.run("Ren interact minecraft:pig"));
        // The second quest advances only after the first is done. It does not do so on the same
        // interaction.
        assertEquals(List.of("[Ren] second done"), Host.run("Ren interact minecraft:pig"));
    }

    @Test
    void aStageCompletesOnceEveryObjectiveIsFullAndProgressStopsAtCount() {
        Host.run("join Pam");
        // The second granite leaves "obj" at its count of 1; a single diorite is short of 2.
        assertEquals(List.of(), Host.run("Pam break minecraft:granite", "Pam break minecraft:granite", "Pam break minecraft:diorite"));
        assertEquals(1, Host.data("Pam").getQuestProgressMap("pair").get("obj"));
        assertEquals(List.of("[Pam] pair done"), Host.run("Pam break minecraft:diorite"));
        assertEquals(1, Host.data("Pam").getStage("pair"));
    }
}
