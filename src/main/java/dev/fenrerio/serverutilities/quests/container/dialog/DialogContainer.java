/*
 * Fills a 54-slot, 6x9 container with the item layout of one dialog. The message item occupies
 * slots 10-16, and up to 14 responses fill slots 28-34 and 37-43. A border pass then fills every
 * remaining edge and divider slot. Items are stamped with a CustomModelData value offset by ID,
 * which is the value DialogSlot reads later. Everything is built once in the constructor, and
 * DialogSlot reaches the DialogData through getDialog.
 */
package dev.fenrerio.serverutilities.quests.container.dialog;

import com.google.gson.JsonPrimitive;

import dev.fenrerio.serverutilities.quests.Quests;
import dev.fenrerio.serverutilities.quests.data.DialogData;
import dev.fenrerio.serverutilities.quests.data.ResponseData;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class DialogContainer extends SimpleContainer {
	/**
	 * Offset added to every CustomModelData written by withCMD, so border index 1 gives 1001 and
	 * the -1 used for non-centre message slots gives 999.
	 */
	private static final int ID = 1000;
	private final DialogData data;
	private final ServerPlayer player;

	public DialogContainer(ServerPlayer player, DialogData data){
		super(6 * 9);
		this.player = player;
		this.data = data;
		setDialog();
	}

	public DialogData getDialog(){
		return data;
	}

	/**
	 * Uses a one-based index of col+9*row and writes to slot index-1. For example, row 0, col 1
	 * writes slot 0 with CustomModelData 1001. Rows 0 and 5 get the spacer, and row 2 is fully
	 * bordered.
	 */
	private void setBorder(){
		ItemStack spacer = new ItemStack(Items.f_42191_);
		spacer.m_41714_(Component.m_237119_());
		ItemStack border = new ItemStack(Items.f_42176_);
		border.m_41714_(Component.m_237119_());

		for(int col = 1; col <= 9; col++){
			for(int row = 0; row < 6; row++){
				int index = col+(9*row);
				ItemStack item = border;

				if(row == 0 || row == 5) item = spacer;

				// Columns 2-8 of rows 1, 3 and 4 are left for the message and responses, so the
				// border never overwrites them.
				if((row == 1 || row == 3 || row == 4) && 1 < col && col < 9) continue;
				m_6836_(index-1,withCMD(item, index));
			}
		}
	}

	private void setDialog(){
		// The message item is repeated across all seven slots of row 1. Responses beyond index 13
		// are never shown; for example, 9 responses fill 28-34 with responses 0-6 and 37-38 with
		// responses 7-8.
		for(int x = 0; x < 7; x++){
			setMessageItem(10+x);
			if(data.responses.size() > x) m_6836_(28+x, getResponseItem(data.responses.get(x)));
			if(data.responses.size() > x+7) m_6836_(37+x, getResponseItem(data.responses.get(x+7)));

		}
		setBorder();
	}

	/**
	 * formatMessage(30) must return at least one line. The first line becomes the item name and
	 * each later line becomes a lore entry, all prefixed with "&f". Only the centre slot, 13,
	 * carries the dialog's own CMD.
	 */
	private void setMessageItem(int index){
		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(data.itemID));
		ItemStack stack = new ItemStack(item);
		List<String> list = data.formatMessage(30);

		ListTag tags = new ListTag();
		for(int i = 1; i < list.size(); i++){
			tags.add(getLoreTag(Quests.textUtils.format("&f"+list.get(i))));
		}
		setItemLore(stack, tags);
		stack.m_41714_(Component.m_237113_(Quests.textUtils.format("&f"+list.get(0))));
		m_6836_(index, withCMD(stack, index == 13 ? data.CMD : -1));
	}

	private ItemStack getResponseItem(ResponseData data){
		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(data.itemID));
		ItemStack stack = new ItemStack(item);
		stack.m_41714_(Component.m_237113_(Quests.textUtils.format(data.text)));
		// A response CMD of 0 means no CustomModelData is written. Any other value is stored as
		// 1000 plus CMD.
		return data.CMD == 0 ? stack : withCMD(stack, data.CMD);
	}

	private ItemStack withCMD(ItemStack stack, int id){
		ItemStack out = stack.m_41777_();
		CompoundTag tag = out.m_41784_();
		tag.m_128405_("CustomModelData", ID + id);
		return out;
	}

	private StringTag getLoreTag(String lore){
		// JsonPrimitive produces a quoted, escaped JSON string, so quotes inside the lore still
		// yield a valid text component array.
		return StringTag.m_129297_("[{\"text\":"+new JsonPrimitive(lore)+"}]");
	}

	/**
	 * Builds a fresh display compound holding only Lore and puts it on the tag under "display".
	 */
	private void setItemLore(ItemStack stack, ListTag lore){
		CompoundTag tag = stack.m_41784_();
		CompoundTag display = new CompoundTag();
		display.m_128365_("Lore", lore);
		tag.m_128365_("display", display);
	}
}
