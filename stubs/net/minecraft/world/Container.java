// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int size();

    ItemStack getItem(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6211_();

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }

    boolean m_6542_(Player player);
}
