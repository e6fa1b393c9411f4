// Stand-in for Minecraft's AbstractContainerMenu: the slots a player sees in an open menu, and a click on one.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    }

    protected static void m_38869_(Container container, int size) {
        if(container.size() < size) throw new IllegalArgumentException("Container size " + container.size() + " is smaller than expected " + size);
    }

    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6877_(Player player) {
    }

    /** A left click, as vanilla: a slot that holds an item the player may pick up is asked for it. */
    public void clicked(int index, Player player) {
        Slot slot = slots.get(index);
        // The taken stack is discarded, where Minecraft's menu keeps it as the carried item.
        if(!slot.m_7993_().isEmpty() && slot.m_8010_(player)) slot.m_150641_(1, Integer.MAX_VALUE, player);
    }
}
