// Stand-in for Minecraft's ServerPlayer: a player logged in, with the menu open on their screen.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.Main;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    /** Null while no menu is open. */
    private AbstractContainerMenu containerMenu;
    private String menuTitle;
    private int containerCounter;

    public ServerPlayer(GameProfile profile) {
        super(profile);
    }

    /** As vanilla, a menu that is open is closed first. */
    public void m_5893_(MenuProvider provider) {
        if(containerMenu != null) m_6915_();
        // The id only ever grows here, unlike Minecraft, which cycles it from 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        menuTitle = provider.getDisplayName().getString();
        printMenu();
    }

    public void m_6915_() {
        AbstractContainerMenu menu = containerMenu;
        if(menu == null) return;
        containerMenu = null;
        menu.m_6877_(this);
        tell("menu closed");
    }

    /** The menu is printed again after the click, unless the click closed it or opened another. */
    public void click(int slot) {
        AbstractContainerMenu menu = containerMenu;
        if(menu == null) {
            tell("no menu is open");
            return;
        }
        menu.clicked(slot, this);
        if(containerMenu == menu) printMenu();
    }

    /** The title, then each non-empty slot of the menu's own container (the player's inventory is left out). */
    private void printMenu() {
        tell("menu " + menuTitle);
        for(int i = 0; i < containerMenu.slots.size(); i++) {
            Slot slot = containerMenu.slots.get(i);
            if(slot.f_40218_ != inventory && !slot.m_7993_().isEmpty()) Main.print("  " + i + ": " + slot.m_7993_());
        }
    }

    public void tell(String text) {
        Main.print("[" + m_36316_().getName() + "] " + text);
    }
}
