// Stand-in for Minecraft's Block: one object per block id in ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

public class Block {
}
