// Stand-in for Minecraft's network Packet: what the server sends a client.
package net.minecraft.network.protocol;

public interface Packet {
}
