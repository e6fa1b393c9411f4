/*
 * A player's reply option in a dialog, with its display item, its rewards, and whether choosing it
 * closes the dialog.
 */
package dev.fenrerio.serverutilities.quests.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class ResponseData {
    public final String text;
    public String itemID = "minecraft:lime_stained_glass_pane";
    public final int CMD = 0;
    public boolean shouldClose = true;
    private final List<RewardData> rewards = new ArrayList<>();

    public ResponseData(String text) {
        this.text = text;
    }

    public void addReward(RewardData reward) {
        rewards.add(reward);
    }

    /**
     * Runs every reward in the order it was added, then returns shouldClose, which defaults to
     * true.
     */
    public boolean respond(ServerPlayer player) {
        rewards.forEach(reward -> reward.reward(player));
        return shouldClose;
    }

}
