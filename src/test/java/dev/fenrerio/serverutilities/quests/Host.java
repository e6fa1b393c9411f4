package dev.fenrerio.serverutilities.quests;

import com.google.gson.Gson;

import dev.fenrerio.serverutilities.quests.data.PlayerQuestData;
import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskData;
import dev.fenrerio.serverutilities.quests.data.TaskObjective;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.Main;

/**
 * Drives the stand-in server as its console does. Each test class runs in a JVM of its own, in
 * target/scratch, which it empties first.
 */
public class Host {

    /**
     * Removes only config and world under the working folder; other files stay.
     */
    public static void fresh() throws IOException {
        for(String dir : new String[]{"config", "world"}) {
            if(!new File(dir).exists()) continue;
            try(Stream<Path> files = Files.walk(Path.of(dir))) {
                // Reverse order deletes each folder's contents before the folder itself, since
                // File.delete fails on a folder that is not empty; failures are ignored.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Starts the server with the mod on quests written beforehand. */
    public static void start() throws ReflectiveOperationException {
        Main.start(Quests.class.getName());
    }

    /** Runs the lines as typed at the console; gives what they printed. */
    public static List<String> run(String... lines) {
        // Only lines printed after this point are returned.
        int from = Main.printed.size();
        for(String line : lines) Main.run(line);
        // Copied because subList is a live view of printed, which keeps growing.
        return List.copyOf(Main.printed.subList(from, Main.printed.size()));
    }

    /** What the last menu printed shows in that slot, or null. */
    public static String slot(List<String> out, int slot) {
        int menu = 0;
        // Keeps the index of the last menu line, so a slot is read from the newest menu. With no
        // menu line, the whole output is searched.
        for(int i = 0; i < out.size(); i++) if(out.get(i).contains("] menu ")) menu = i;
        return out.subList(menu, out.size()).stream().filter(l -> l.startsWith("  " + slot + ": ")).findFirst().orElse(null);
    }

    /** A quest of one task with one objective, tagged tag and needing count. */
    public static QuestData quest(String name, TaskType type, String tag, int count) {
        QuestData quest = new QuestData(name, name + " desc", name + " prize");
        TaskData task = new TaskData(type, name + " goal");
        task.objectives.put("obj", new TaskObjective(tag, name + " objective", count));
        quest.addTask(task);
        return quest;
    }

    /** Writes a quest or dialog to config/serverutils/PATH.json. */
    public static void write(String path, Object data) throws IOException {
        File file = new File("config/serverutils/" + path + ".json");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Gson().toJson(data));
    }

    public static PlayerQuestData data(String player) {
        // Players are looked up by lower-case name.
        return Quests.playerDatabase.get(Main.server.players.get(player.toLowerCase()));
    }

    public static Path qdat(String player) {
        return Path.of("world/playerdata", Main.server.players.get(player.toLowerCase()).m_20148_() + ".qdat");
    }
}
