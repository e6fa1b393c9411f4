// Stand-in for a player's connection: prints the packets the mod sends that player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet packet) {
        // Every packet but a sound is dropped here, where Minecraft sends each packet on.
        if(packet instanceof ClientboundSoundPacket sound) player.tell("sound " + sound.sound().location());
    }
}
