// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42680_ = get("player_head");
    public static final Item f_42191_ = get("black_stained_glass_pane");
    public static final Item f_42176_ = get("white_stained_glass_pane");
    public static final Item f_42614_ = get("writable_book");
    public static final Item f_42127_ = get("barrier");
    public static final Item f_42174_ = get("red_stained_glass");
    public static final Item f_42216_ = get("yellow_stained_glass");
    public static final Item f_42215_ = get("light_blue_stained_glass");
    public static final Item f_42217_ = get("lime_stained_glass");

    /**
     * Looks items up by id; vanilla Items registers each one instead.
     */
    private static Item get(String id) {
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(id));
    }
}
