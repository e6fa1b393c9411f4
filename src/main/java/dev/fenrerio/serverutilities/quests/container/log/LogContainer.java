/*
 * Builds a 54-slot quest log for one player. initFolderQuests turns the quest database into a list
 * of icons for the current path, and setQuests lays one page of that list into the inner slots.
 * setBorder then fills the frame with spacers, navigation arrows and a back item. The path and
 * page are the shared state: openFolder and back change the path and rebuild the list, nextPage
 * and prevPage only move the page, and each then calls update to redraw. Frame stacks carry
 * CustomModelData codes that LogSlot reads back to decide whether a click turns a page.
 */
package dev.fenrerio.serverutilities.quests.container.log;

import com.google.gson.JsonPrimitive;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.data.FolderData;
import dev.fenrerio.serverutilities.quests.data.PlayerQuestData;
import dev.fenrerio.serverutilities.quests.data.QuestData;
import dev.fenrerio.serverutilities.quests.data.TaskData;
import dev.fenrerio.serverutilities.quests.libs.Logger;
import dev.fenrerio.serverutilities.quests.libs.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LogContainer extends SimpleContainer {

    private final ServerPlayer player;
    /**
     * Current folder, always starting with "/": the root is "/" and a subfolder has no trailing
     * slash, such as "/a/b". The filter, folderPath and back all depend on this form.
     */
    private String path = "/";
    /**
     * Zero-based page; page n starts at items index n*28.
     */
    private int curPage = 0;
    /**
     * Icons for the current path: folder icons first, in questMap iteration order, then quest
     * icons sorted by quest key. initFolderQuests rebuilds it and setQuests pages through it.
     */
    private final List<ItemStack> items = new ArrayList<>();

    public LogContainer(ServerPlayer player) {
        super(54);
        this.player = player;
        // items must be filled before setQuests reads it, so the order of these two calls matters.
        initFolderQuests();

        setQuests();
    }

    public void initFolderQuests() {
        items.clear();

        // Quest icons are keyed by quest id so that the TreeMap sorts them; folder icons bypass it
        // and go straight into items.
        TreeMap<String, ItemStack> questItems = new TreeMap<>();
        ItemStack questIcon;

        // Folder names already given an icon during this pass, so that each subfolder appears
        // once.
        List<String> subfolders = new ArrayList<>();

        PlayerQuestData data = Quests.playerDatabase.get(player);

        for(Map.Entry<String, QuestData> e : Quests.questDatabase.questMap.entrySet()) {

            String questDir = e.getValue().dir;
            // In the current folder or below it; a sibling whose name starts with it is not.
            if(!questDir.equals(path) && !questDir.startsWith(path.endsWith("/") ? path : path + "/")) continue;
            String subpath;

            // With path "/a", dir "/a/b/c" gives subpath "b/c". With path "/", the pattern "//" is
            // not found, so dir "/a/b" stays "/a/b" and its leading slash is stripped below.
            if(questDir.equals(path)) subpath = "";
            else subpath = questDir.replaceFirst(path+"/", "");

            // Objective progress keyed by objective id; states 1 and 2 read it, defaulting to 0.
            Map<String, Integer> progress = data.getQuestProgressMap(e.getKey());

            if(!subpath.isEmpty()) {

                String foldername = subpath;
                if(foldername.startsWith("/")) foldername = foldername.substring(1);
                // Only the first level below the current path becomes a folder icon, also for a
                // folder that holds only folders. Deeper quests appear once that folder is opened.
                foldername = foldername.split("/")[0];
                // For path "/" and dir "/a/b", this gives "a".
                String folderPath = path.substring(1) + (path.endsWith("/") ? "" : "/") + foldername;

                Logger.debug("FolderPath: " + folderPath);

                // folderDataMap keys have no leading slash: path "/a" with folder "b" looks up
                // "a/b".
                FolderData folderData = Quests.questDatabase.folderDataMap.get(folderPath);

                questIcon = new ItemStack(Items.f_42614_);

                ListTag pages = new ListTag();
                // The raw folder name, not the display name, goes into pages[0]. LogSlot passes it
                // to openFolder, so it must be a single path segment.
                pages.add(StringTag.m_129297_(foldername));
                questIcon.m_41700_("pages", pages);

                // CustomModelData is written only for a nonzero value; the same holds for every
                // quest state below.
                if(folderData.customModelData != 0) {
                    questIcon.m_41700_("CustomModelData", LongTag.m_128882_(folderData.customModelData));
                }

                if(!folderData.desc.isEmpty()) {
                    ListTag lore = new ListTag();
                    folderData.desc.forEach(line-> lore.add(getLoreTag(Quests.textUtils.format(line))));
                    setItemLore(questIcon, lore);
                }

                Logger.debug("Folder Data: " + questIcon.m_41783_());
                questIcon.m_41714_(Component.m_237113_(Quests.textUtils.format("&f&l&n" + (folderData.name.isEmpty() ? foldername : folderData.name))));
                // Every quest below a subfolder builds an icon, but only the first one for each
                // folder name is kept.
                if(!subfolders.contains(foldername)) {
                    items.add(questIcon);
                    subfolders.add(foldername);
                }
            }
            else {

                // Hidden quests are skipped only when they sit directly in this folder; a hidden
                // quest deeper down still causes its folder icon to appear.
                if(e.getValue().isHidden) continue;
                // States 0, 1 and 2 have their own branches; any other value falls into the last
                // branch.
                int state = data.getQuestState(e.getKey(), e.getValue());

                if(state == 0) {
                    questIcon = new ItemStack(Items.f_42174_);

                    if(e.getValue().lockedID != 0) {
                        questIcon.m_41700_("CustomModelData", LongTag.m_128882_(e.getValue().lockedID));
                    }

                    ListTag lore = new ListTag();

                    lore.add(getLoreTag(Quests.textUtils.format("&4"+e.getValue().desc)));
                    lore.add(getLoreTag(" "));
                    lore.add(getLoreTag(ChatFormatting.RED+"Required Quests:"));

                    e.getValue().getRequirements().forEach(qid-> {
                        QuestData qd = Quests.questDatabase.get(qid);
                        int qState = data.getQuestState(qid, qd);
                        // Each requirement is colored by its own state: 0 dark red, 1 gold, 2
                        // blue, anything else dark green.
                        lore.add(getLoreTag((qState == 0 ? ChatFormatting.DARK_RED : qState == 1 ? ChatFormatting.GOLD : qState == 2 ? ChatFormatting.BLUE : ChatFormatting.DARK_GREEN) + " ► " + qd.name));
                    });

                    putRewards("&c", "&4", lore, e.getValue().rewards);
                    setItemLore(questIcon, lore);

                    questIcon.m_41714_(Component.m_237113_(ChatFormatting.RED + ChatFormatting.BOLD.toString() + ChatFormatting.UNDERLINE + e.getValue().name));
                }
                else if(state == 1) {
                    questIcon = new ItemStack(Items.f_42216_);

                    // State 1 shows only the first task, so taskList must not be empty here.
                    TaskData task = e.getValue().taskList.get(0);

                    if(e.getValue().unlockedID != 0) {
                        questIcon.m_41700_("CustomModelData", LongTag.m_128882_(e.getValue().unlockedID));
                    }

                    ListTag lore = new ListTag();

                    lore.add(getLoreTag(Quests.textUtils.format("&6"+e.getValue().desc)));
                    lore.add(getLoreTag(" "));
                    lore.add(getLoreTag(ChatFormatting.YELLOW + "Tasks:"));
                    lore.add(getLoreTag(ChatFormatting.GOLD + " ► " + task.toString()));

                    task.objectives.forEach((objID, objective) -> {
                        int cur = progress.getOrDefault(objID, 0);
                        // An objective turns dark green only when its progress equals its count
                        // exactly; otherwise it stays gold.
                        lore.add(getLoreTag((objective.count == cur ? ChatFormatting.DARK_GREEN : ChatFormatting.GOLD)+"    - "+objective.toString(cur)));
                    });

                    putRewards("&e", "&6", lore, e.getValue().rewards);
                    setItemLore(questIcon, lore);

                    questIcon.m_41714_(Component.m_237113_(ChatFormatting.YELLOW + ChatFormatting.BOLD.toString() + ChatFormatting.UNDERLINE + e.getValue().name));
                }
                else if(state == 2) {
                    questIcon = new ItemStack(Items.f_42215_);

                    int stage = data.getStage(e.getKey());

                    if(e.getValue().startedID != 0) {
                        questIcon.m_41700_("CustomModelData", LongTag.m_128882_(e.getValue().startedID));
                    }

                    ListTag lore = new ListTag();

                    lore.add(getLoreTag(Quests.textUtils.format("&3"+e.getValue().desc)));
                    lore.add(getLoreTag(" "));
                    lore.add(getLoreTag(ChatFormatting.AQUA + "Tasks:"));

                    // Tasks before stage are listed dark green, the task at stage is shown gold
                    // with its objectives, and the loop then stops. With 3 tasks and stage 1, task
                    // 0 is green, task 1 shows its objectives and task 2 is not listed. A stage at
                    // or past the task count lists every task green.
                    for(int i=0;i<e.getValue().taskList.size();i++) {

                        TaskData task = e.getValue().get(i);

                        if(i >= stage) {
                            lore.add(getLoreTag(ChatFormatting.GOLD + " ► " + task.toString()));
                            task.objectives.forEach((objID, objective) -> {
                                int cur = progress.getOrDefault(objID, 0);
                                lore.add(getLoreTag((objective.count == cur ? ChatFormatting.DARK_GREEN : ChatFormatting.GOLD)+"    - "+objective.toString(cur)));
                            });
                            break;
                        }
                        lore.add(getLoreTag(ChatFormatting.DARK_GREEN + " ► " + task.toString()));
                    }

                    putRewards("&b", "&3", lore, e.getValue().rewards);
                    setItemLore(questIcon, lore);

                    questIcon.m_41714_(Component.m_237113_(ChatFormatting.AQUA + ChatFormatting.BOLD.toString() + ChatFormatting.UNDERLINE + e.getValue().name));
                }
                else {
                    questIcon = new ItemStack(Items.f_42217_);

                    if(e.getValue().finishedID != 0) {
                        questIcon.m_41700_("CustomModelData", LongTag.m_128882_(e.getValue().finishedID));
                    }

                    ListTag lore = new ListTag();

                    lore.add(getLoreTag(Quests.textUtils.format("&2"+e.getValue().desc)));
                    lore.add(getLoreTag(" "));
                    lore.add(getLoreTag(ChatFormatting.GREEN + "Tasks:"));

                    // Every task is listed dark green, without objectives.
                    for (TaskData task : e.getValue().taskList) {
                        lore.add(getLoreTag(ChatFormatting.DARK_GREEN + " ► " + task.toString()));
                    }

                    putRewards("&a", "&2", lore, e.getValue().rewards);
                    setItemLore(questIcon, lore);

                    questIcon.m_41714_(Component.m_237113_(ChatFormatting.GREEN + ChatFormatting.BOLD.toString() + ChatFormatting.UNDERLINE + e.getValue().name));
                }

                questItems.put(e.getKey(), questIcon);
            }
        }

        // Keys iterate in ascending order, so the quests land after all folder icons and sorted by
        // id.
        for (String s : questItems.keySet()) items.add(questItems.get(s));
    }

    /**
     * Appends one segment to the path. For example, "/" plus "a" gives "/a", and "/a" plus "b"
     * gives "/a/b". The folder opens on its first page.
     */
    public void openFolder(String path) {
        Logger.debug("Opening folder: " + path);

        if(this.path.equals("/")) this.path = "/"+path;
        else this.path = this.path + "/" + path;
        curPage = 0;
        initFolderQuests();
        // curPage was reset above, so the redraw starts on the new folder's first page.
        update();
    }

    /**
     * Drops the last segment. For example, "/a/b" becomes "/a", and "/a" becomes "" and then "/".
     * At the root it stays "/". The folder opens on its first page.
     */
    public void back() {
        String[] split = path.substring(1).split("/");

        StringBuilder newPath = new StringBuilder();
        for(int i = 0; i < split.length - 1; i++) {
            newPath.append("/").append(split[i]);
        }

        path = newPath.toString();

        if(path.isEmpty()) path = "/";
        curPage = 0;

        initFolderQuests();
        update();
    }

    /**
     * No upper bound is checked here. LogSlot calls this only for an arrow carrying CMD 151, which
     * setBorder writes only when items remain past the current page.
     */
    public void nextPage() {
        this.curPage++;
        update();
    }

    /**
     * No lower bound is checked here. LogSlot calls this only for CMD 149, which setBorder writes
     * only when curPage > 0.
     */
    public void prevPage() {
        this.curPage--;
        update();
    }

    private void setBorder() {
        ItemStack spacer = new ItemStack(Items.f_42191_);
        spacer.m_41714_(Component.m_237119_());

        ItemStack border = new ItemStack(Items.f_42176_);
        border.m_41714_(Component.m_237119_());

        ItemStack prev = Methods.getCustomHead(928011955, 465258435, -1891036540, -1268680969, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODFjOTZhNWMzZDEzYzMxOTkxODNlMWJjN2YwODZmNTRjYTJhNjUyNzEyNjMwM2FjOGUyNWQ2M2UxNmI2NGNjZiJ9fX0=");
        ItemStack next = Methods.getCustomHead(-1427481120, -1575334649, -1112340981, 1191727367,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzMzYWU4ZGU3ZWQwNzllMzhkMmM4MmRkNDJiNzRjZmNiZDk0YjM0ODAzNDhkYmI1ZWNkOTNkYThiODEwMTVlMyJ9fX0=");

        // index is 1-based (col + 9*row) and the stack goes to slot index-1. Frame cells are rows
        // 0 and 5 plus columns 1 and 9; the remaining 4 by 7 inner cells match the 28 items per
        // page.
        for(int col=1;col<=9;col++) {
            for(int row=0;row<6;row++) {
                int index = col + 9*row;
                ItemStack slotStack = border;
                // Top and bottom rows get the spacer; the side columns keep the border stack.
                if(row == 0 || row == 5) slotStack = spacer;
                if(!(0 < row && row < 5 && (1 < col) && (col < 9))) {
                    // Index 49 is slot 48. It holds the previous arrow with CMD 149 when a page
                    // lies behind, and 249 otherwise.
                    if(index == 49) {
                        if(curPage > 0) {
                            prev.m_41714_(Component.m_237113_("Previous"));
                            m_6836_(index-1, withCMD(prev, 100 + index));
                        } else {
                            prev.m_41714_(Component.m_237113_(ChatFormatting.DARK_GRAY + "Previous"));
                            m_6836_(index-1, withCMD(prev, 200 + index));
                        }
                    } else if(index == 51) {
                        // With 30 items, page 0 has 30 > 28, so Next gets CMD 151; on page 1, 30 >
                        // 56 fails, so it gets 251.
                        if(items.size() > (curPage + 1) * 28) {
                            next.m_41714_(Component.m_237113_("Next"));
                            m_6836_(index-1, withCMD(next, 100 + index));
                        } else {
                            next.m_41714_(Component.m_237113_(ChatFormatting.DARK_GRAY + "Next"));
                            m_6836_(index-1, withCMD(next, 200 + index));
                        }
                    } else
                        m_6836_(index-1, withCMD(slotStack, index));
                }
            }
        }

        // Outside the root, the back item with CMD 150 replaces the frame cell at slot 49, where
        // LogSlot looks for it.
        if(!path.equals("/")) {
            ItemStack back = new ItemStack(Items.f_42127_);
            back.m_41714_(Component.m_237113_(ChatFormatting.RED + ChatFormatting.BOLD.toString() + "Back"));
            m_6836_(49, withCMD(back, 150));
        }
    }

    /**
     * Writes id under CustomModelData on the returned stack; LogSlot reads that key to tell active
     * arrows from inactive ones. Stacks of type f_42680_ are also logged with their name and id.
     */
    public static ItemStack withCMD(ItemStack stack, int id) {

        ItemStack out = stack.m_41777_();

        if(out.m_150930_(Items.f_42680_))
            Logger.debug("Player Head: " + out.m_41611_().getString() + ":" + id);

        CompoundTag tag = out.m_41784_();
        tag.m_128405_("CustomModelData", id);

        return out;
    }

    /**
     * m_6211_ runs before setQuests, which redraws from items and curPage.
     */
    private void update() {
        m_6211_();
        setQuests();
    }

    private void setQuests() {
        int x = 0;
        int y = 0;

        // x runs 0 to 6 and y counts rows from 0, so slot = 1 + x + (1 + y) * 9. Item 0 goes to
        // slot 10, item 6 to slot 16 and item 7 to slot 19.
        for(int i = curPage * 28; i < items.size(); i++) {
            int slot = 1 + x + (1 + y) * 9;

            m_6836_(slot, items.get(i));
            x++;
            if(x > 6) {
                x = 0;
                y++;
            }
            if(y > 4) break;
        }

        // The border is laid after the items, so every frame slot ends up holding a frame stack.
        setBorder();
    }

    private StringTag getLoreTag(String lore) {
        // The text is written as a JSON string, so quotes and backslashes in lore are escaped.
        return StringTag.m_129297_("[{\"text\":" + new JsonPrimitive(lore) + "}]");
    }

    /**
     * Appends a blank line, a "Rewards:" heading in mainColor and one darkColor line per reward.
     * Color codes are passed through textUtils.format.
     */
    private void putRewards(String mainColor, String darkColor, ListTag tag, List<String> rewards) {
        tag.add(getLoreTag(" "));
        tag.add(getLoreTag(Quests.textUtils.format(mainColor+"Rewards:")));

        for (String reward : rewards) {
            tag.add(getLoreTag(Quests.textUtils.format(darkColor + " ► " + reward)));
        }
    }

    /**
     * Builds a new display compound holding only Lore and stores it under "display" in the stack's
     * tag. The callers set the name after this call.
     */
    private void setItemLore(ItemStack stack, ListTag lore) {
        CompoundTag tag = stack.m_41784_();

        CompoundTag display = new CompoundTag();
        display.m_128365_("Lore", lore);

        tag.m_128365_("display", display);
    }
}
