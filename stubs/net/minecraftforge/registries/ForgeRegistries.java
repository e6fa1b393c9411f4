// Stand-in for Forge's ForgeRegistries: blocks, items and entity types by id.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * Unknown ids get fresh objects, unlike Forge.
     */
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(id -> new Block());
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(id -> new Item());
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(id -> new EntityType<>());
}
