// Stand-in for Minecraft's SimpleContainer: a fixed number of slots, empty at first.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        m_6211_();
    }

    public int size() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Stores the stack as given; vanilla also caps its count, calls setChanged.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public boolean m_6542_(Player player) {
        return true;
    }
}
