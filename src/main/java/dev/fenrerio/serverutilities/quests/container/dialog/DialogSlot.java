/*
 * Defines a slot type used for every slot of a dialog menu. It refuses stacks through m_5857_ and
 * reports its unlock flag through m_8010_. m_150641_ turns a click on a response slot of a
 * DialogContainer into a call to that response's respond, and it calls m_6915_ on the player when
 * respond returns true. The returned Optional is always empty, so no item ever leaves the slot.
 */
package dev.fenrerio.serverutilities.quests.container.dialog;

import dev.fenrerio.serverutilities.quests.data.ResponseData;
import dev.fenrerio.serverutilities.quests.libs.Logger;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class DialogSlot extends Slot {

	/**
	 * Defaults to false, so only the five-argument constructor used for the 54 dialog slots makes
	 * m_8010_ return true.
	 */
	private boolean unlock = false;

	public DialogSlot(Container container, int slot, int x, int y) {
		super(container, slot, x, y);
	}

	public DialogSlot(Container container, int slot, int x, int y, boolean unlock) {
		super(container, slot, x, y);
		this.unlock = unlock;
	}

	public boolean m_5857_(@NotNull ItemStack stack){
		return false;
	}

	public @NotNull Optional<ItemStack> m_150641_(int count, int max, @NotNull Player p) {
		// Inventory and hotbar slots wrap the player's Inventory rather than a DialogContainer, so
		// they fall straight through to the empty result.
		if(p instanceof ServerPlayer player && f_40218_ instanceof DialogContainer dialogContainer){
			int index;
			// Slots 28-34 hold responses 0-6, slots 37-43 hold responses 7-13
			if(27 < this.m_150661_() && this.m_150661_() < 35) index = this.m_150661_()-28;
			else if(36 < this.m_150661_()&& this.m_150661_()< 44) index = this.m_150661_()-30;
			else return Optional.empty();

			// For example, slot 40 maps to index 10, which is the fourth response of the second
			// row.
			Logger.debug("Index is: "+index);
			var responses = dialogContainer.getDialog().responses;
			// With 9 responses, slot 40's index of 10 has no entry, so the click does nothing.
			if(index >= responses.size()){
				return Optional.empty();
			}
			ResponseData response = responses.get(index);
			Logger.debug("Response is: "+response.text);
			if(response.respond(player)) player.m_6915_();
		}
		return Optional.empty();
	}

	/**
	 * Reads the stored CustomModelData, or returns 0 when the key is absent, so unstamped
	 * responses read as 0.
	 */
	private int getCMD(ItemStack stack){
		CompoundTag tag = stack.m_41784_();
		return tag.m_128423_("CustomModelData") != null ? tag.m_128451_("CustomModelData") : 0;
	}

	public boolean m_8010_(@NotNull Player player) {
		return unlock;
	}
}
