/*
 * Queues a reward message with a one-unit delay, stops the server, and checks that waiting past
 * the delay prints nothing.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.util.List;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class StopTest {

    @Test
    void stoppingDropsQueuedDelayedRewards() throws Exception {
        Host.fresh();
        Host.start();
        QuestData slow = Host.quest("Slow", TaskType.none, "", 1);
        slow.get(0).reward.addMsg("${delay:1}$too late");
        Host.write("quests/slow", slow);
        // The reload is needed because the quest was written after start.
        Host.run("/quest reload", "join Sam", "/quest grant Sam slow");
        Main.stop();
        assertEquals(List.of(), Host.run("wait 1.5"));
    }
}
