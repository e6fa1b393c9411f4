package dev.fenrerio.serverutilities.quests.data;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.libs.Methods;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class RewardData {
    List<String> cmds = new ArrayList<>();
    List<String> msgs = new ArrayList<>();

    public RewardData() {

    }

    public void addCmd(String cmd) {
        cmds.add(cmd);
    }
    public void addMsg(String msg) {
        msgs.add(msg);
    }

    // Entries may start with "${delay:N}$" to be run after a delay of N
    public void reward(ServerPlayer player) {
        cmds.forEach(cmd -> {
            String s = Methods.replacePlayerArgs(player, cmd);
            int delay = 0;
            if(s.startsWith("${delay:")) {
                // Drops the 8 characters of "${delay:"; "${delay:20}$say hi" gives delay 20 and
                // command "say hi".
                s = s.substring(8);
                String[] split = s.split("}\\$");
                // A non-numeric delay throws NumberFormatException and stops the remaining
                // entries.
                delay = Integer.parseInt(split[0]);
                // Text after a second "}$" is dropped, because only split[1] is kept; with nothing
                // after the delay the entry is empty.
                s = split.length > 1 ? split[1] : "";
            }
            Methods.runCommandDelay(s, delay);
        });
        msgs.forEach(msg -> {
            String s = Methods.replacePlayerArgs(player, msg);
            int delay = 0;
            if(s.startsWith("${delay:")) {
                s = s.substring(8);
                String[] split = s.split("}\\$");
                delay = Integer.parseInt(split[0]);
                s = split.length > 1 ? split[1] : "";
            }
            Methods.msgNoTagDelay(player, Component.m_237113_(Quests.textUtils.format(s)), delay);
        });
    }
}
