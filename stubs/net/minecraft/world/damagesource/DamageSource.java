// Stand-in for Minecraft's DamageSource: what dealt the damage; no entity by itself.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    public Entity m_7639_() {
        return null;
    }
}
