// Stand-in for Minecraft's LongTag.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {

    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }

    public int id() {
        return 4;
    }

    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
