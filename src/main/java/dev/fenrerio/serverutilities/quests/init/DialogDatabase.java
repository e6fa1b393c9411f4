/*
 * Keeps NPC dialogs in memory, in a map sorted by id, and mirrors each one to <id>.json in
 * ModInfo.dialogDir. init loads every top-level JSON file there. If none loads, it builds a sample
 * dialog "test" with two responses and writes it out, so a fresh server gets one example file.
 * Lookups by id return null for unknown ids.
 */
package dev.fenrerio.serverutilities.quests.init;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.fenrerio.serverutilities.quests.data.DialogData;
import dev.fenrerio.serverutilities.quests.data.ResponseData;
import dev.fenrerio.serverutilities.quests.data.RewardData;
import dev.fenrerio.serverutilities.quests.libs.Logger;
import dev.fenrerio.serverutilities.quests.libs.ModInfo;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public class DialogDatabase {
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Map<String, DialogData> dialogDatabase = new TreeMap<>();

    public void init() {
        load();
        if(dialogDatabase.isEmpty()) {
            DialogData data = new DialogData("&8&lGeneric NPC","Can you work on configuring this mod? There is a lot that you can do with it.");
            ResponseData r1 = new ResponseData("Sure!");
            RewardData rd1 = new RewardData();
            rd1.addCmd("broadcast \"{name} has agreed to configure the mod!\"");
            rd1.addCmd("quest grant {player} test 1 false");
            r1.addReward(rd1);

            ResponseData r2 = new ResponseData("No way!");
            RewardData rd2 = new RewardData();
            rd2.addMsg("&8[&9NPC&8] &7&kGeneric NPC&f: I will be here if you decide otherwise");
            r2.addReward(rd2);
            r2.itemID = "minecraft:red_stained_glass_pane";
            r2.shouldClose = true;
            data.responses.add(r1);
            data.responses.add(r2);
            dialogDatabase.put("test", data);
            save();
        }
    }

    @Nullable
    public DialogData get(String id) {
        return dialogDatabase.get(id);
    }

    public Set<String> keys() {
        // Returns the map's live key view in sorted order, not a copy.
        return dialogDatabase.keySet();
    }

    public void save() {
        dialogDatabase.keySet().forEach(this::save);
    }

    public void save(String id) {
        // An id with no loaded dialog still gets a file, written from a placeholder whose fields
        // are "NULL".
        DialogData data = dialogDatabase.getOrDefault(id, new DialogData("NULL","NULL"));
        // mkdirs returns true only when it actually created the directory, so the message is
        // logged at most once per missing directory.
        if(ModInfo.dialogDir.mkdirs()) Logger.log("Dialog Directory Created");
        try(FileWriter writer = new FileWriter(new File(ModInfo.dialogDir, id+".json"))) {
            gson.toJson(data, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        // listFiles returns null when the directory does not exist, and then nothing loads, which
        // leads init to create the sample.
        File[] files = ModInfo.dialogDir.listFiles();
        if(files == null) return;

        for(File file : files) {
            // Subdirectories and non-.json files are skipped. Only the top level of the directory
            // is read.
            if(file.getName().endsWith(".json")) {
                load(file);
            }
        }
    }

    public void load(File file) {
        try (FileReader reader = new FileReader(file)) {
            DialogData data = gson.fromJson(reader, DialogData.class);
            // An empty file makes fromJson return null, and it is not stored.
            if(data != null) {
                // replace removes every ".json" in the name, so "a.json" and "a.json.json" both
                // map to id "a", and whichever loads last wins.
                dialogDatabase.put(file.getName().replace(".json",""), data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
