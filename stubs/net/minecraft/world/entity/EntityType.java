// Stand-in for Minecraft's EntityType: one object per entity id in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

public class EntityType<T> {
}
