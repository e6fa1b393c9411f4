/*
 * Builds a six-row, nine-column grid of LogSlots over the LogContainer, then 27 LogSlots for the
 * player's main inventory and 9 for the hotbar beneath it. The container passed in is kept, and
 * m_6875_ and m_6877_ delegate to it later, so it must be the one the menu was opened with.
 */
package dev.fenrerio.serverutilities.quests.container.log;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Chest-sized menu over a LogContainer. Its 54 slots can be picked from, so a click reaches
 * LogSlot's navigation; the player's inventory below is locked.
 */
public class LogMenu extends AbstractContainerMenu {

    private final LogContainer container;

    public LogMenu(int containerID, Inventory inventory, LogContainer container) {
        super(MenuType.f_39962_, containerID);
        this.container = container;
        m_38869_(container, 54);
        container.m_5856_(inventory.f_35978_);

        // Pushes every player slot down two 18-pixel rows. For example, the first hotbar slot
        // lands at y 161 + 36 = 197.
        int offset = (6 - 4) * 18;
        for(int row = 0; row < 6; row++) {
            for(int col = 0; col < 9; col++) {
                // Container index runs row-major. For example, row 2 and column 3 give index 21,
                // at x 62 and y 54.
                this.m_38897_(new LogSlot(container, col + row * 9, 8 + col * 18, 18 + row * 18, true));
            }
        }

        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                // The + 9 skips the hotbar indices 0 to 8, which the next loop places.
                this.m_38897_(new LogSlot(inventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }

        for(int col = 0; col < 9; ++col) {
            this.m_38897_(new LogSlot(inventory, col, 8 + col * 18, 161 + offset));
        }
    }

    public boolean m_6875_(@NotNull Player player) {
        return this.container.m_6542_(player);
    }

    /**
     * Gives ItemStack.f_41583_ for any index, so nothing is returned for whichever slot is named.
     */
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        return ItemStack.f_41583_;
    }

    public void m_6877_(@NotNull Player player) {
        super.m_6877_(player);
        this.container.m_5785_(player);
    }
}
