/*
 * Writes 29 quests into one folder with a folder.data, plus single-quest folders and one nested
 * folder. One player then opens the log and clicks through folders, pages and the back button.
 * Each menu print is compared with an earlier one, minus the leading page-turn sound line where
 * one is printed.
 */
package dev.fenrerio.serverutilities.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class NavigationTest {

    @Test
    void foldersBackAndPageArrows() throws Exception {
        Host.fresh();
        // Twenty-nine quests fill more than one page; the second page starts with Q29.
        for(int i = 1; i <= 29; i++) Host.write(String.format("quests/many/q%02d", i), Host.quest(String.format("Q%02d", i), TaskType.none, "", 1));
        // The folder's display name, with & colour codes, and its lore come from this file.
        Files.writeString(Path.of("config/serverutils/quests/many/folder.data"), "{\"name\":\"&6Many\",\"desc\":[\"&7Lots of quests\"]}");
        Host.write("quests/plain/z", Host.quest("Z", TaskType.none, "", 1));
        Host.write("quests/plainer/zz", Host.quest("ZZ", TaskType.none, "", 1));
        Host.write("quests/outer/inner/zzz", Host.quest("ZZZ", TaskType.none, "", 1));
        Host.start();
        Host.run("join Nia");

        List<String> root = Host.run("Nia /quest");
        assertEquals("  10: minecraft:writable_book {display:{Lore:['[{\"text\":\"§7Lots of quests\"}]'],"
                + "Name:'{\"text\":\"§f§l§n§6Many\"}'},pages:[\"many\"]}", Host.slot(root, 10));
        // A folder with no folder.data is shown by its directory name.
        assertEquals("  11: minecraft:writable_book {display:{Name:'{\"text\":\"§f§l§nplain\"}'},pages:[\"plain\"]}", Host.slot(root, 11));

        List<String> many = Host.run("Nia click 10");
        assertEquals("[Nia] sound minecraft:item.book.page_turn", many.get(0));
        assertTrue(Host.slot(many, 10).contains("Q01"));
        assertTrue(Host.slot(many, 49).contains("minecraft:barrier"));
        // Slot 49 holds the back barrier and slot 50 the next-page arrow, model 151.
        assertTrue(Host.slot(many, 50).contains("CustomModelData:151"));

        List<String> page1 = Host.run("Nia click 50");
        assertTrue(Host.slot(page1, 10).contains("Q29"));
        assertTrue(Host.slot(page1, 48).contains("CustomModelData:149"));
        // On the last page the previous arrow is model 149 and slot 50 is model 251.
        assertTrue(Host.slot(page1, 50).contains("CustomModelData:251"));
        // Clicking next on the last page redraws the same page without the sound line.
        assertEquals(page1.subList(1, page1.size()), Host.run("Nia click 50"));

        assertEquals(many.subList(1, many.size()), Host.run("Nia click 48").subList(1, many.size()));
        // On the first page, clicking previous redraws it without the sound.
        assertEquals(many.subList(1, many.size()), Host.run("Nia click 48"));
        // Back returns to the root after the sound line.
        assertEquals(root, Host.run("Nia click 49").subList(1, root.size() + 1));

        assertTrue(Host.slot(root, 12).contains("pages:[\"plainer\"]"));
        List<String> plain = Host.run("Nia click 11");
        assertTrue(Host.slot(plain, 10).contains("§e§l§nZ\""));
        assertNull(Host.slot(plain, 11));
        Host.run("Nia click 49");
        assertTrue(Host.slot(root, 13).contains("pages:[\"outer\"]"));
        // Nested folders show as folder books inside their parent.
        assertTrue(Host.slot(Host.run("Nia click 13"), 10).contains("pages:[\"inner\"]"));
    }
}
