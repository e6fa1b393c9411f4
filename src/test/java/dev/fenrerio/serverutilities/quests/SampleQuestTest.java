/*
 * Plays the sample quest written at start through its steps. Talking to a villager sends the
 * opening line, and the dialog menu opens after a wait. Five dirt-type blocks then finish the
 * stage, and the .qdat file is checked between steps.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class SampleQuestTest {

    @Test
    void theSampleQuestPlaysFromEndToEnd() throws Exception {
        Host.fresh();
        Host.start();
        Host.run("join Pat");
        assertEquals(List.of("[Pat] §8[§9NPC§8] §7§lGeneric NPC§f: You haven't configured the mod yet."), Host.run("Pat interact minecraft:villager"));
        // The dialog opens only once the delayed reward is due.
        assertEquals("[Pat] menu §8§lGeneric NPC", Host.run("wait 4.5").get(0));

        // Each of the four dirt-type blocks counts for the same "break" objective.
        assertEquals(List.of(), Host.run("Pat break minecraft:dirt", "Pat break minecraft:coarse_dirt", "Pat break minecraft:grass_block", "Pat break minecraft:mycelium"));
        // Whitespace is stripped so the check ignores the file's formatting.
        assertTrue(Files.readString(Host.qdat("Pat")).replaceAll("\\s", "").contains("\"questStageMap\":{\"test\":1},\"questProgressMap\":{\"test\":{\"break\":4}}"));
        List<String> out = Host.run("Pat break minecraft:podzol");
        // The fifth block finishes stage 1; the give command prints a parse error and the thanks
        // message follows.
        assertEquals(List.of("[Server] §cUnknown or incomplete command, see below for error", "[Server] §7give Pat diamond§c§o<--[HERE]",
                "[Pat] §8[§9NPC§8] §7§lGeneric NPC§f: Thanks for doing that for me Pat!"), out);
        // Finishing moves the stage to 2 and clears the stage's progress.
        assertTrue(Files.readString(Host.qdat("Pat")).replaceAll("\\s", "").contains("\"questStageMap\":{\"test\":2},\"questProgressMap\":{}"));
    }
}
