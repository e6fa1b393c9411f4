// Stand-in for the serverutilities mod: the one implementation that IFenrerioAPI.getInstance() gives.
package dev.fenrerio.serverutilities.api;

import com.mojang.brigadier.context.CommandContext;

import dev.fenrerio.serverutilities.api.data.IPlayerData;
import dev.fenrerio.serverutilities.api.data.IPlayerDatabase;
import dev.fenrerio.serverutilities.api.init.ITextUtils;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;

public class FenrerioAPI implements IFenrerioAPI, ITextUtils, IPlayerDatabase {
    static final FenrerioAPI INSTANCE = new FenrerioAPI();

    public ITextUtils getTextUtils() {
        return this;
    }

    public IPlayerDatabase getPlayerDatabase() {
        return this;
    }

    /** & and a colour or format code become § and that code. */
    public String format(String text) {
        return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }

    public String formatString(String text) {
        return format(text);
    }

    public void msg(CommandContext<CommandSourceStack> context, Component message) {
        context.getSource().send(message.getString());
    }

    public void msgNoTag(ServerPlayer player, Component message) {
        player.tell(message.getString());
    }

    public void err(ServerPlayer player, Component message) {
        player.tell("§c" + message.getString());
    }

    /** A player's display name is their account name; null for a player who is not online. */
    public IPlayerData get(UUID uuid) {
        for(ServerPlayer player : Main.server.players.values()) {
            if(player.m_20148_().equals(uuid)) return () -> player.m_36316_().getName();
        }
        return null;
    }
}
