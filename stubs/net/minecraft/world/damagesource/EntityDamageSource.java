// Stand-in for Minecraft's EntityDamageSource: damage dealt by an entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class EntityDamageSource extends DamageSource {
    private final Entity entity;

    public EntityDamageSource(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Entity m_7639_() {
        return entity;
    }
}
