/*
 * Loads quest definitions from JSON files under ModInfo.questDir, recursing into subdirectories,
 * and keeps them in a map sorted by quest id. The id is the file name without ".json", so ids are
 * shared across folders, and a later file with the same name replaces an earlier one. Each quest's
 * dir field records the folder it came from, such as "/" or "/a/b". Each subdirectory also has a
 * folder.data settings file, created with defaults when absent, and stored in folderDataMap under
 * its relative path. When nothing loads, init seeds a two-task example quest "test" and writes it
 * out.
 */
package dev.fenrerio.serverutilities.quests.init;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.fenrerio.serverutilities.quests.data.FolderData;
import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskData;
import dev.fenrerio.serverutilities.quests.data.TaskObjective;
import dev.fenrerio.serverutilities.quests.libs.Logger;
import dev.fenrerio.serverutilities.quests.libs.ModInfo;
import dev.fenrerio.serverutilities.quests.libs.TaskType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class QuestDatabase {
    /**
     * Both maps are public, and other code may read or change them directly. Quest ids iterate in
     * sorted order.
     */
    public final Map<String, QuestData> questMap = new TreeMap<>();
    public final Map<String, FolderData> folderDataMap = new HashMap<>();
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public void init() {
        load();
        if(questMap.isEmpty()) {
            QuestData data = new QuestData("Test", "This is an example quest", "Knowledge");
            // "/" marks the quest as belonging to the root of the quest directory, which matches
            // what load assigns to top-level files.
            data.dir = "/";
            TaskData task1 = new TaskData(TaskType.entity_interact, "Find someone who knows what to do");
            task1.objectives.put("talk", new TaskObjective("minecraft:villager","Talk to Villager",1));
            task1.reward.addCmd("${delay:4}$dialog open {player} test");
            task1.reward.addMsg("&8[&9NPC&8] &7&lGeneric NPC&f: You haven't configured the mod yet.");

            TaskData task2 = new TaskData(TaskType.block_break, "Break some kind of dirt or grass");
            // One objective lists several block ids in a single comma-separated string, with the
            // count argument set to 5.
            task2.objectives.put("break", new TaskObjective("minecraft:dirt,minecraft:coarse_dirt,minecraft:grass_block,minecraft:mycelium,minecraft:podzol","Break Blocks",5));
            task2.reward.addCmd("give {player} diamond");
            task2.reward.addMsg("&8[&9NPC&8] &7&lGeneric NPC&f: Thanks for doing that for me {name}!");

            data.addTask(task1);
            data.addTask(task2);
            // Stored under id "test", so save writes it as test.json at the top of the quest
            // directory.
            questMap.put("test", data);

            save();
        }
    }

    public boolean isValid(String questID) {
        return questMap.containsKey(questID);
    }

    @NotNull
    public QuestData get(String questID) {
        // Never returns null. An unknown id gets a new placeholder quest that is not added to the
        // map, so callers that must tell the cases apart use isValid.
        return questMap.getOrDefault(questID, new QuestData("NULL","NULL","NULL"));
    }

    public void save() {
        // Each quest is written to questDir/<id>.json whatever its dir field says.
        questMap.forEach(this::save);
    }

    public void save(String id, QuestData data) {
        if(data == null) return;
        if(ModInfo.questDir.mkdirs()) {
            Logger.debug("Created quest data folder");
        }
        try(FileWriter writer = new FileWriter(new File(ModInfo.questDir, id+".json"))) {
            gson.toJson(data, writer);
            Logger.debug("Saving quest data for: "+id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        // Clearing first makes a reload drop quests whose files were removed. folderDataMap is not
        // cleared here.
        questMap.clear();
        File[] files = ModInfo.questDir.listFiles();
        if(files == null) return;

        for(File f : files) {
            if(f.isDirectory()) {
                Logger.debug("File:"+f.getAbsolutePath());
                // The top-level folder's own name is the starting relative path, with no leading
                // slash.
                loadSubdir(f.getName(),f);
            }
            else if(f.getName().endsWith(".json")) {
                load(f);
            }
        }
    }

    public void load(File file) {
        String id = file.getName().replace(".json","");
        QuestData data;
        try(FileReader reader = new FileReader(file)) {
            data = gson.fromJson(reader, QuestData.class);
            // An empty file makes fromJson return null, and a malformed one throws; either is
            // skipped.
            if(data != null) data.dir = "/";
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            data = null;
        }
        Logger.debug("Loading quest data : " + id);
        if(data != null) {
            questMap.put(id, data);
        }
    }

    /**
     * Walks one folder depth-first, extending the path at each level. For questDir/a/b/q.json,
     * load calls this with "a", which recurses with "a/b" and loads q.json with dir "/a/b".
     * folderDataMap then gets keys "a" and "a/b".
     */
    private void loadSubdir(String subpath, File file) {
        // Settings are handled before the folder's contents. folder.data does not end in ".json",
        // so it is never read as a quest.
        loadFolderSettings(subpath, file);
        File[] files = file.listFiles();
        if(files == null) return;

        for(File f: files) {
            if(f.isDirectory()) {
                loadSubdir(subpath +"/"+ f.getName(), f);
            } else if(f.getName().endsWith(".json")) {
                loadSubfile(subpath, f);
            }
        }
    }

    private void loadSubfile(String subpath, File file) {
        String id = file.getName().replace(".json","");
        QuestData data;
        try(FileReader reader = new FileReader(file)) {
            data = gson.fromJson(reader, QuestData.class);
            // A quest's dir is the relative path with a leading slash, unlike the folderDataMap
            // keys.
            if(data != null) data.dir = "/"+subpath;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            data = null;
        }
        Logger.debug("Loading quest data : " + id);
        if(data != null) {
            questMap.put(id, data);
        }
    }

    private void loadFolderSettings(String path, File file) {
        File settingFile = new File(file, "folder.data");
        if(!settingFile.exists()) {
            // A missing settings file is first written from a default FolderData so that every
            // visited folder has one on disk.
            try(FileWriter writer = new FileWriter(settingFile)) {
                FolderData data = new FolderData();
                gson.toJson(data, writer);
            } catch (IOException e) {
                e.printStackTrace();
                // If the default cannot be written, the folder gets no entry in folderDataMap.
                return;
            }
        }
        FolderData data;
        // The file is read back even when it was just written, so a new folder's entry holds the
        // same values as its file.
        try(FileReader reader = new FileReader(settingFile)) {
            data = gson.fromJson(reader, FolderData.class);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // An empty settings file makes fromJson return null, and that null is stored under the
        // path.
        folderDataMap.put(path, data);
    }
}
