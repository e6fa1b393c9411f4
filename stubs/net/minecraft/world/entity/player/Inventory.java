// Stand-in for Minecraft's player Inventory: 36 slots, 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // Only the 36 main slots; Minecraft's Inventory also holds the armour and offhand slots.
        super(36);
        this.f_35978_ = player;
    }
}
