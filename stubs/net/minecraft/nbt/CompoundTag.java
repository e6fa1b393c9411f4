// Stand-in for Minecraft's CompoundTag: named tags, printed as SNBT with the names in order.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new TreeMap<>();

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128385_(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** 0 when absent or not a number. */
    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        // Byte, short, float and double tags give 0 here; Minecraft reads any number.
        return tag instanceof IntTag i ? i.value() : tag instanceof LongTag l ? (int) l.value() : 0;
    }

    /** An empty list when absent, or when its elements are not of that type id. */
    public ListTag m_128437_(String key, int type) {
        if(tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).id() == type)) return list;
        return new ListTag();
    }

    public int id() {
        return 10;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
