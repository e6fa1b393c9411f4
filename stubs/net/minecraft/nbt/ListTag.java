// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Accepts mixed types; Minecraft's ListTag refuses mismatched elements.
 */
public class ListTag extends ArrayList<Tag> implements Tag {

    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag tag ? tag.value() : "";
    }

    public int id() {
        return 9;
    }

    public Tag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
