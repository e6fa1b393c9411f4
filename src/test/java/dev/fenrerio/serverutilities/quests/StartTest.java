/*
 * A first start writes the sample quest and dialog. Adding quest files and restarting then shows
 * which of them load: nested ones do, and empty or malformed ones are skipped without stopping the
 * rest.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesTheSamplesThenLoadsQuestFolders() throws Exception {
        Host.fresh();
        Host.start();
        assertTrue(new File("config/serverutils/quests/test.json").isFile());
        assertTrue(new File("config/serverutils/dialogs/test.json").isFile());

        // The key comes from the file name "inner", and not from the quest name.
        Host.write("quests/a/inner", Host.quest("Inner", TaskType.none, "", 1));
        Files.writeString(Path.of("config/serverutils/quests/empty.json"), "");
        Files.writeString(Path.of("config/serverutils/quests/a/blank.json"), "");
        // Malformed JSON both at the root and inside a subfolder.
        for(String broken : new String[]{"broken", "a/broken"}) Files.writeString(Path.of("config/serverutils/quests/" + broken + ".json"), "{\"name\": \"Broken\",}");
        Main.startServer();
        assertEquals(Set.of("test", "inner"), Quests.questDatabase.questMap.keySet());
        // dir is the folder path relative to the quests directory.
        assertEquals("/a", Quests.questDatabase.get("inner").dir);
        assertEquals("/", Quests.questDatabase.get("test").dir);
        // Loading creates a folder.data for a folder that has none.
        assertTrue(new File("config/serverutils/quests/a/folder.data").isFile());
    }
}
