/*
 * Helpers for quest code that share the server, text utilities and databases held statically on
 * Quests: placeholder substitution, immediate or delayed commands and messages, per-player sounds,
 * head items built from texture data, world folder lookup and database reload. The delayed calls
 * share one scheduler, which only keeps time; due work is passed to the server's executor.
 * shutdown stops that scheduler, after which delayed calls are no longer accepted.
 */
package dev.fenrerio.serverutilities.quests.libs;

import dev.fenrerio.serverutilities.api.data.IPlayerData;
import dev.fenrerio.serverutilities.quests.Quests;

import java.io.File;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Methods {
    /**
     * A single scheduler thread times every delayed command and message and hands each to the
     * server thread when it is due, so they run there one at a time, in schedule order.
     */
    private static final ScheduledThreadPoolExecutor EXECUTOR = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    /**
     * Swaps each "{player}" for the account name and each "{name}" for the display name stored in
     * the player database under the player's id, so "Hi {player}" for account "A1" gives "Hi A1".
     */
    public static String replacePlayerArgs(ServerPlayer player, String string) {
        String username = player.m_36316_().getName();
        IPlayerData data = Quests.suPlayerDatabase.get(player.m_20148_());
        String displayName = data.getDisplayName();
        return string.replace("{player}", username).replace("{name}", displayName);
    }

    /**
     * Delay is in whole seconds; zero or less runs the command at once on the calling thread. With
     * delay 3 the scheduler waits about three seconds, then queues the command on the server
     * thread.
     */
    public static void runCommandDelay(String cmd, int delay) {
        if(delay <= 0) runCommand(cmd);
        else EXECUTOR.schedule(() -> Quests.mcServer.execute(() -> runCommand(cmd)), delay, TimeUnit.SECONDS);
    }

    /**
     * Same timing rules as runCommandDelay, but sends a message without the prefix tag.
     */
    public static void msgNoTagDelay(ServerPlayer player, Component msg, int delay) {
        if(delay <= 0) Quests.textUtils.msgNoTag(player, msg);
        else EXECUTOR.schedule(() -> Quests.mcServer.execute(() -> Quests.textUtils.msgNoTag(player, msg)), delay, TimeUnit.SECONDS);
    }

    /**
     * Defaults to the MASTER source at volume 0.25 and pitch 1.0.
     */
    public static void playSound(ServerPlayer player, SoundEvent sound) {
        playSound(player, sound, SoundSource.MASTER);
    }

    public static void playSound(ServerPlayer player, SoundEvent sound, SoundSource source) {
        playSound(player, sound, source, 0.25F, 1.0F);
    }

    /**
     * The packet goes only to this player's connection, so nobody else hears it; it plays at the
     * player's current position, with a fresh random seed on each call.
     */
    public static void playSound(ServerPlayer player, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Random rand = new Random();
        player.f_8906_.m_9829_(
                new ClientboundSoundPacket(sound, source,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        volume, pitch, rand.nextLong()));
    }

    /**
     * Builds an item whose SkullOwner tag holds the four ints as an "Id" array, plus
     * Properties.textures, a list with one compound whose "Value" is the texture string.
     */
    public static ItemStack getCustomHead(int id1, int id2, int id3, int id4, String texture) {
        ItemStack head = new ItemStack(Items.f_42680_);

        CompoundTag text = new CompoundTag();
        text.m_128365_("Value", StringTag.m_129297_(texture));

        ListTag textures = new ListTag();
        textures.add(text);

        CompoundTag properties = new CompoundTag();
        properties.m_128365_("textures", textures);

        CompoundTag skullOwner = new CompoundTag();
        skullOwner.m_128385_("Id", new int[]{id1, id2, id3, id4});
        skullOwner.m_128365_("Properties", properties);
        head.m_41784_().m_128365_("SkullOwner", skullOwner);
        return head;
    }

    /**
     * The path is relative to the working directory: "./name" when the check is true, otherwise
     * "./saves/name".
     */
    public static File getLevelDir(String worldName) {
        return Quests.mcServer.m_6982_() ? new File("./"+worldName) : new File("./saves/"+worldName);
    }

    /**
     * Runs with the server's own command source rather than any player's.
     */
    public static void runCommand(String cmd) {
        CommandSourceStack source = Quests.mcServer.m_129893_();
        Quests.mcServer.m_129892_().m_230957_(source, cmd);
    }

    public static void reload() {
        Quests.questDatabase.load();
        Quests.playerDatabase.load();
        Quests.dialogDatabase.load();
    }

    /**
     * Pending delayed commands and messages are dropped and never run.
     */
    public static void shutdown() {
        EXECUTOR.shutdownNow();
    }
}
