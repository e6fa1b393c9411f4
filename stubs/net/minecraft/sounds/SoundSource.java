// Stand-in for Minecraft's SoundSource: the volume channel a sound plays on.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * MASTER is the only channel in this stub; Minecraft's enum has more, such as MUSIC and
     * PLAYERS.
     */
    MASTER
}
