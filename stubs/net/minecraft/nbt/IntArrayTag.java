// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Record equality compares array identity; Minecraft's compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {

    public int id() {
        return 11;
    }

    public Tag copy() {
        return new IntArrayTag(value.clone());
    }

    @Override
    public String toString() {
        return Arrays.stream(value).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]"));
    }
}
