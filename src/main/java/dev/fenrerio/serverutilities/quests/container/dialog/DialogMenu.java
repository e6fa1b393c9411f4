/*
 * Provides the chest-style menu that shows a DialogContainer to one server player. create wraps
 * the constructor in a provider titled with the formatted npcName. The constructor builds a new
 * DialogContainer for the player and adds 90 DialogSlots: 54 unlocked dialog slots, 27 inventory
 * slots and 9 hotbar slots. Clicks on responses are handled by DialogSlot, and closing the menu
 * passes the player on to the container.
 */
package dev.fenrerio.serverutilities.quests.container.dialog;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.data.DialogData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class DialogMenu extends AbstractContainerMenu {

	private final Container container;
	private final int containerRows;
	ServerPlayer player;
	DialogData dialog;

	public DialogMenu(int containerID, Inventory inventory, DialogData dialogData){
		super(MenuType.f_39962_, containerID);
		// The cast means the menu can only be built for an inventory whose owner is a
		// ServerPlayer; any other owner throws ClassCastException.
		player = (ServerPlayer) inventory.f_35978_;
		container = new DialogContainer(player, dialogData);
		m_38869_(container, 54);
		dialog = dialogData;
		int rows = 6;
		this.containerRows = rows;
		container.m_5856_(player);

		// With 6 rows the offset is 36, placing the inventory rows at y 139, 157 and 175 and the
		// hotbar at y 197.
		int offset = (rows - 4) * 18;
		for(int row = 0; row < rows; row++) {
			for(int col = 0; col < 9; col++) {
				// Container slots 0-53 are laid out row-major and are the only slots created with
				// unlock set to true.
				this.m_38897_(new DialogSlot(container, col + row * 9, 8 + col * 18, 18 + row * 18, true));
			}
		}

		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				// Inventory indices 9-35 cover the three main rows, and the hotbar loop below adds
				// indices 0-8.
				this.m_38897_(new DialogSlot(inventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
			}
		}

		for(int col = 0; col < 9; ++col) {
			this.m_38897_(new DialogSlot(inventory, col, 8 + col * 18, 161 + offset));
		}
	}

	public static MenuProvider create(DialogData data){
		return new SimpleMenuProvider((id, inv, p) ->
			new DialogMenu(id, inv, data), Component.m_237113_(Quests.textUtils.format(data.npcName)));
	}

	public boolean m_6875_(@NotNull Player player){
		return this.container.m_6542_(player);
	}

	/**
	 * Returns the same f_41583_ stack for every index.
	 */
	public @NotNull ItemStack m_7648_(@NotNull Player player, int index){
		return ItemStack.f_41583_;
	}

	public void m_6877_(@NotNull Player player) {
		super.m_6877_(player);
		this.container.m_5785_(player);
	}

	public Container getContainer() { return this.container; }

	public int getRowCount() {
		return this.containerRows;
	}

}
