// Stand-in for Minecraft's Slot: one slot of a container, as a menu shows it.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;

    /** x and y place the slot on the client's screen; the server has no use for them. */
    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
    }

    public ItemStack m_7993_() {
        return f_40218_.getItem(slot);
    }

    public int m_150661_() {
        return slot;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    /** Takes the item out of the slot, for the player to carry. */
    public Optional<ItemStack> m_150641_(int count, int max, Player player) {
        if(!m_8010_(player)) return Optional.empty();
        // Count and max are ignored: the whole stack leaves the slot, where Minecraft takes at
        // most count.
        ItemStack stack = m_7993_();
        f_40218_.m_6836_(slot, ItemStack.f_41583_);
        return Optional.of(stack);
    }
}
