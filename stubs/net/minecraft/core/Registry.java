// Stand-in for Minecraft's Registry: only the block registry's key, which block tags are made under.
package net.minecraft.core;

import net.minecraft.world.level.block.Block;

public class Registry<T> {
    public static final Registry<Block> f_122901_ = new Registry<>();
}
