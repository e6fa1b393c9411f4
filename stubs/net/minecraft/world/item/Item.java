// Stand-in for Minecraft's Item: one object per item id in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

public class Item {
}
