// Stand-in for Minecraft's LivingEntity: an entity with an item in its main hand.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.f_41583_;

    public LivingEntity(EntityType<?> type, UUID uuid) {
        super(type, uuid);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }
}
