// Stand-in for Minecraft's SoundEvents: the two sounds the quest log plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11713_ = new SoundEvent(ResourceLocation.m_135820_("item.book.page_turn"));
    public static final SoundEvent f_12490_ = new SoundEvent(ResourceLocation.m_135820_("ui.button.click"));
}
