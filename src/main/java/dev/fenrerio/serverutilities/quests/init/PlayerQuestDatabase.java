/*
 * Caches each player's quest progress by UUID and stores it as <uuid>.qdat under
 * Quests.dir/playerdata. init loads every such file. get then serves players from the map,
 * creating and saving fresh data for unseen UUIDs. A null map entry stands for a file that failed
 * to load; save skips it and get hands it back unchanged. Resets replace such entries with fresh
 * data, clear progress, and write the result back to disk.
 */
package dev.fenrerio.serverutilities.quests.init;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.data.PlayerQuestData;
import dev.fenrerio.serverutilities.quests.libs.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerQuestDatabase {
    private final Map<UUID, PlayerQuestData> playerDataMap = new TreeMap<>();
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public void init() {
        load();
    }

    public PlayerQuestData get(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // containsKey is used instead of a null check on get so that a stored null is returned as
        // is.
        if(playerDataMap.containsKey(uuid)) return playerDataMap.get(uuid);

        PlayerQuestData data = new PlayerQuestData();
        // The new data is written to disk before the first task is recorded, so a new player's
        // file exists right away.
        save(uuid, data);
        playerDataMap.put(uuid, data);
        return data;
    }

    public int resetAll() {
        for(UUID uuid : playerDataMap.keySet()) {
            // resetPlayer only replaces values for keys already present. The TreeMap's structure
            // does not change, so iterating its keySet here stays valid.
            resetPlayer(uuid);
        }
        // Counts every entry, including ones that were null before the reset.
        return playerDataMap.size();
    }

    public void resetPlayer(UUID uuid) {
        // An unknown UUID gets fresh data saved to disk but is not added to the map; data that
        // failed to load is replaced by fresh data.
        playerDataMap.replace(uuid, null, new PlayerQuestData());
        PlayerQuestData data = playerDataMap.getOrDefault(uuid, new PlayerQuestData());
        // For a known UUID this clears the same object the map holds, so memory and the saved file
        // agree afterwards.
        data.reset();
        save(uuid,data);
    }

    public void save() {
        playerDataMap.forEach(this::save);
    }

    public void save(UUID uuid, PlayerQuestData data) {
        // Skipping null keeps a file that failed to load from being overwritten with "null".
        if(data == null) return;
        File file = new File(Quests.dir,"/playerdata");
        try(FileWriter writer = new FileWriter(new File(file, uuid+".qdat"))) {
            gson.toJson(data, writer);
            Logger.debug("Saving questdata for: "+uuid);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        File file = new File(Quests.dir,"/playerdata");
        File[] files = file.listFiles();
        if(files == null) return;

        for(File f : files) {
            if(f.getName().endsWith(".qdat")) {
                load(f);
            }
        }
    }

    public void load(File file) {
        // The file name minus ".qdat" must parse as a UUID; otherwise fromString throws before the
        // file is opened.
        UUID uuid = UUID.fromString(file.getName().replace(".qdat",""));
        PlayerQuestData data;
        try(FileReader reader = new FileReader(file)) {
            data = gson.fromJson(reader, PlayerQuestData.class);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            data = null;
        }
        Logger.debug("Loading questdata for: " + uuid);
        // A null result from an empty, malformed or unreadable file is still stored, and get then
        // returns that null instead of creating new data over the file.
        playerDataMap.put(uuid, data);
    }

}
