// Stand-in for Minecraft's NBT Tag; toString gives the tag as SNBT.
package net.minecraft.nbt;

public interface Tag {
    /** The NBT type id, as CompoundTag.getList asks for it. */
    int id();

    Tag copy();
}
