// Stand-in for Minecraft's Player: a living entity with an account and an inventory.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    private final GameProfile profile;

    public Player(GameProfile profile) {
        super(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_("player")), profile.id());
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }
}
