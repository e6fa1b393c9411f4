// Stand-in for Minecraft's ItemStack: an item with its NBT tag (every stack here holds one item).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        // Only a null item counts as empty here; Minecraft also treats air and a count of zero as
        // empty.
        return item == null;
    }

    public CompoundTag m_41784_() {
        if(tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    /** Stored as JSON under display.Name, beside whatever else display holds. */
    public ItemStack m_41714_(Component name) {
        if(!(m_41784_().m_128423_("display") instanceof CompoundTag)) tag.m_128365_("display", new CompoundTag());
        ((CompoundTag) tag.m_128423_("display")).m_128365_("Name", StringTag.m_129297_(name.toJson()));
        return this;
    }

    public Component m_41611_() {
        if(tag != null && tag.m_128423_("display") instanceof CompoundTag display && display.m_128423_("Name") instanceof StringTag name) {
            return Component.fromJson(name.value());
        }
        return Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public void m_41700_(String key, Tag value) {
        m_41784_().m_128365_(key, value);
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    /** As the console prints a slot: the item id, then the tag as SNBT. */
    @Override
    public String toString() {
        return ForgeRegistries.ITEMS.getKey(item) + (tag == null ? "" : " " + tag);
    }
}
