/*
 * Exercises the quest and dialog commands through Host, which types lines at the server console
 * and returns what they printed. A shared setup writes a "timer" dialog and reloads, so every test
 * can open it. Each test joins players of its own, so stage data from one test does not disturb
 * another. Assertions compare printed lines, menu slot dumps picked out by Host.slot, and the
 * "test" stage read from the in-memory player data or from the player's .qdat file.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.serverutilities.quests.data.DialogData;
import dev.fenrerio.serverutilities.quests.data.ResponseData;
import dev.fenrerio.serverutilities.quests.data.RewardData;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /quest reload, reset and grant (for operators), /dialog open, clicks on answers, tab, joining; each test with players of its own. */
class CommandTest {

    /**
     * Start of the reward message the sample "test" quest sends. The tests append the player's
     * name and "!".
     */
    private static final String THANKS = "§8[§9NPC§8] §7§lGeneric NPC§f: Thanks for doing that for me ";

    @BeforeAll
    static void start() throws Exception {
        // Wipes config and world before start, so start writes the sample quest and dialog again.
        Host.fresh();
        Host.start();
        DialogData timer = new DialogData("Timer", "Wait for it");
        // Not closing. After a one-unit delay the command reopens the "test" dialog and the
        // message greets the player; clickingAnAnswerRunsItsRewards waits for both.
        timer.responses.add(response("Later", false, List.of("${delay:1}$dialog open {player} test"), List.of("${delay:1}$&aLater, {name}")));
        // The non-numeric delay makes the reward throw NumberFormatException. The plain grant
        // listed after it then leaves the stage at 0, as unknownIdsAndBadDelaysChangeNothing
        // checks.
        timer.responses.add(response("Broken", true, List.of("${delay:x}$quest grant {player} test", "quest grant {player} test"), List.of()));
        // Five fillers, so "Eighth" is the eighth answer; the tests find it at slot 37.
        for(int i = 2; i < 7; i++) timer.responses.add(new ResponseData("Filler " + i));
        timer.responses.add(response("Eighth", true, List.of(), List.of("eighth")));
        Host.write("dialogs/timer", timer);
        // Needed because the timer dialog was written after start had already loaded the dialogs.
        Host.run("/quest reload");
    }

    /**
     * Puts all commands and messages into one RewardData on the response.
     */
    private static ResponseData response(String text, boolean close, List<String> cmds, List<String> msgs) {
        ResponseData response = new ResponseData(text);
        RewardData reward = new RewardData();
        cmds.forEach(reward::addCmd);
        msgs.forEach(reward::addMsg);
        response.addReward(reward);
        response.shouldClose = close;
        return response;
    }

    /**
     * Stage of the sample "test" quest, read from the in-memory player database.
     */
    private static int stage(String player) {
        return Host.data(player).getStage("test");
    }

    @Test
    void reloadReadsQuestsAddedWhileRunning() throws IOException {
        Host.run("join Rita");
        assertFalse(Host.run("Rita /quest").stream().anyMatch(l -> l.contains("Fresh")));
        Host.write("quests/fresh", Host.quest("Fresh", TaskType.none, "", 1));
        // A reload prints exactly one line, and afterwards the new quest shows with the title
        // format of an open quest.
        assertEquals(List.of("[Server] Quests Reloaded"), Host.run("/quest reload"));
        assertTrue(Host.run("Rita /quest").stream().anyMatch(l -> l.contains("§e§l§nFresh")));
    }

    @Test
    void resetClearsTheNamedPlayersOrEveryKnownOne() throws IOException {
        // Passing false grants stage 2 without running the reward, as
        // grantCompletesTheQuestWithTheLastTasksReward shows.
        Host.run("join Ann", "join Ben", "/quest grant Ann test false", "/quest grant Ben test false");
        Files.delete(Host.qdat("Ann"));
        // Reset still counts one player when that player's file has been deleted, and it writes
        // the file back with an empty stage map.
        assertEquals(List.of("[Server] 1 Player(s) quests were reset"), Host.run("/quest reset Ann"));
        assertEquals(0, stage("Ann"));
        assertEquals(2, stage("Ben"));
        assertTrue(Files.readString(Host.qdat("Ann")).contains("\"questStageMap\": {}"));

        Files.delete(Host.qdat("Ben"));
        long known;
        try(var files = Files.list(Path.of("world/playerdata"))) {
            // Counted at run time so the expectation holds whatever players other tests in this
            // class have saved. The + 1 stands for the player whose file was just deleted.
            known = files.count() + 1;
        }
        assertEquals(List.of("[Server] " + known + " Player(s) quests were reset"), Host.run("/quest reset"));
        assertEquals(0, stage("Ben"));
        assertTrue(Files.exists(Host.qdat("Ben")));
    }

    @Test
    void onlyOperatorsResetGrantOrReload() {
        Host.run("join Ned", "/quest grant Ned test false");
        // Without operator rights, reset fails to parse and nothing under /quest is suggested. The
        // player's stage stays 2.
        assertEquals(List.of("[Ned] §cUnknown or incomplete command, see below for error", "[Ned] §7quest reset§c§o<--[HERE]"), Host.run("Ned /quest reset"));
        assertEquals(List.of("[Ned] suggestions: "), Host.run("Ned tab /quest "));
        assertEquals(2, stage("Ned"));

        // Once the player is an operator, the reset report goes to that player rather than to the
        // server.
        assertEquals(List.of("[Server] Made Ned a server operator", "[Ned] 1 Player(s) quests were reset"), Host.run("op Ned", "Ned /quest reset Ned"));
        assertEquals(0, stage("Ned"));
    }

    @Test
    void grantCompletesTheQuestWithTheLastTasksReward() {
        Host.run("join Gus", "join Hal");
        // Runs the reward of the last task. The player gets the thanks message, and the reward's
        // give command prints a parse error on this server.
        List<String> out = Host.run("/quest grant Gus test");
        assertTrue(out.contains("[Gus] " + THANKS + "Gus!"));
        assertTrue(out.contains("[Server] §7give Gus diamond§c§o<--[HERE]"));
        assertEquals("[Server] 1 Player(s) had the test quest completed.", out.get(out.size() - 1));
        assertEquals(2, stage("Gus"));

        // With false, only the summary line is printed and no reward runs.
        assertEquals(List.of("[Server] 1 Player(s) had the test quest completed."), Host.run("/quest grant Hal test false"));
        assertEquals(2, stage("Hal"));

        // Stages survive a reload.
        Host.run("/quest reload");
        assertEquals(2, stage("Gus"));
        assertEquals(2, stage("Hal"));
    }

    @Test
    void grantStageSetsItWithTheRewardOfTheTaskBefore() {
        Host.run("join Ivy");
        // Setting stage 2 runs the reward of the task before it, here the same thanks message.
        List<String> out = Host.run("/quest grant Ivy test 2");
        assertTrue(out.contains("[Ivy] " + THANKS + "Ivy!"));
        assertEquals("[Server] 1 Player(s) had the test quest stage set to 2.", out.get(out.size() - 1));
        assertEquals(2, stage("Ivy"));

        // A stage can be lowered as well as raised.
        assertEquals(List.of("[Server] 1 Player(s) had the test quest stage set to 1."), Host.run("/quest grant Ivy test 1 false"));
        assertEquals(1, stage("Ivy"));

        Host.run("/quest reload");
        assertEquals(1, stage("Ivy"));
    }

    @Test
    void dialogOpenShowsTheMessageAndTheAnswers() {
        Host.run("join Dana");
        List<String> out = Host.run("/dialog open Dana test");
        assertEquals("[Dana] menu §8§lGeneric NPC", out.get(0));
        // Slots 10 to 16 each carry the same dialog message, split into a name line and lore
        // lines.
        for(int slot = 10; slot <= 16; slot++) {
            assertTrue(Host.slot(out, slot).endsWith("display:{Lore:['[{\"text\":\"§fthis mod? There is a lot that\"}]',"
                    + "'[{\"text\":\"§fyou can do with it.\"}]'],Name:'{\"text\":\"§fCan you work on configuring\"}'}}"));
        }
        assertEquals("  28: minecraft:lime_stained_glass_pane {display:{Name:'{\"text\":\"Sure!\"}'}}", Host.slot(out, 28));
        assertEquals("  29: minecraft:red_stained_glass_pane {display:{Name:'{\"text\":\"No way!\"}'}}", Host.slot(out, 29));
        // Slot 30 is empty because the sample dialog has two answers, at slots 28 and 29.
        assertNull(Host.slot(out, 30));
        assertTrue(Host.slot(out, 0).contains("black_stained_glass_pane"));
        assertTrue(Host.slot(out, 19).contains("white_stained_glass_pane"));

        assertTrue(Host.slot(Host.run("/dialog open Dana timer"), 37).contains("Eighth"));
    }

    @Test
    void clickingAnAnswerRunsItsRewards() throws InterruptedException {
        Host.run("join Sue", "/dialog open Sue test");
        // The answer's broadcast command prints a parse error, the stage becomes 1, and the menu
        // closes after the rewards have run.
        List<String> out = Host.run("Sue click 28");
        assertTrue(out.contains("[Server] §7broadcast \"Sue has agreed to configure the mod!\"§c§o<--[HERE]"));
        assertTrue(out.contains("[Server] 1 Player(s) had the test quest stage set to 1."));
        assertEquals("[Sue] menu closed", out.get(out.size() - 1));
        assertEquals(1, stage("Sue"));

        Host.run("/dialog open Sue timer");
        out = Host.run("Sue click 28");
        // "Later" does not close, so the timer menu is printed again first, while its delayed
        // rewards wait.
        assertEquals("[Sue] menu Timer", out.get(0));
        // due while the server thread was busy elsewhere, so it runs them when next it may
        Thread.sleep(1500);
        // Waiting zero seconds lets the server run the rewards that came due during the sleep.
        out = Host.run("wait 0");
        assertTrue(out.contains("[Sue] menu §8§lGeneric NPC"));
        assertTrue(out.contains("[Sue] §aLater, Sue"));

        Host.run("/dialog open Sue timer");
        // Rewards run before the close, so the message comes first.
        assertEquals(List.of("[Sue] eighth", "[Sue] menu closed"), Host.run("Sue click 37"));
    }

    @Test
    void tabSuggestsQuestsStagesAndDialogs() {
        Host.run("join Tia", "op Tia");
        // Only quest ids are offered; "timer" is a dialog, so the prefix "te" yields just "test".
        assertEquals(List.of("[Tia] suggestions: test"), Host.run("Tia tab /quest grant Tia te"));
        // Stages run from 0 to the sample quest's task count.
        assertEquals(List.of("[Tia] suggestions: 0, 1, 2"), Host.run("Tia tab /quest grant Tia test "));
        assertEquals(List.of("[Tia] suggestions: test, timer"), Host.run("Tia tab /dialog open Tia "));
    }

    @Test
    void joinSavesNewQuestDataAndWarnsOfCorruptDataUntilReset() throws IOException {
        Host.run("join Joe");
        // Joining creates the file, with an empty stage map.
        assertTrue(Files.readString(Host.qdat("Joe")).contains("\"questStageMap\": {}"));

        Files.writeString(Host.qdat("Joe"), "");
        // The reload makes the next join read the now empty file, which is reported as corrupt.
        Host.run("/quest reload");
        assertEquals(List.of("[Joe] §cYour Quest Data is corrupted. Contact the server's administrators to fix the issue"), Host.run("join Joe"));
        // While the data is corrupt, interactions and dialog opens print nothing.
        assertEquals(List.of(), Host.run("Joe interact minecraft:villager", "Joe /dialog open Joe nope"));
        assertEquals(List.of("[Server] 1 Player(s) quests were reset"), Host.run("/quest reset Joe"));
        assertEquals(0, stage("Joe"));
    }

    @Test
    void unknownIdsAndBadDelaysChangeNothing() {
        Host.run("join Kim");
        // Unknown quest and dialog ids print nothing, and an unknown quest reads as stage 0.
        assertEquals(List.of(), Host.run("/quest grant Kim nope", "/dialog open Kim nope"));
        assertEquals(0, Host.data("Kim").getStage("nope"));

        Host.run("/dialog open Kim timer");
        List<String> out = Host.run("Kim click 29");
        // The exception is the only output, and the stage check below shows the grant after it
        // never ran.
        assertEquals(List.of("[Server] java.lang.NumberFormatException: For input string: \"x\""), out);
        assertEquals(0, stage("Kim"));
    }
}
