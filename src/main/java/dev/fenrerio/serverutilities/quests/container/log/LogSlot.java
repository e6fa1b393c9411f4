/*
 * Slot for the quest log that accepts no stacks and turns clicks into navigation on its
 * LogContainer. A folder icon opens the folder named in its pages tag, and the back item at slot
 * 49 goes up one level. The arrows at slots 48 and 50 turn the page only when their
 * CustomModelData marks them as active.
 */
package dev.fenrerio.serverutilities.quests.container.log;

import dev.fenrerio.serverutilities.quests.libs.Methods;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class LogSlot extends Slot {

    /**
     * Returned by m_8010_; the first constructor leaves it false.
     */
    private boolean unlock = false;

    public LogSlot(Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
    }

    public LogSlot(Container pContainer, int pSlot, int pX, int pY, boolean unlock) {
        super(pContainer, pSlot, pX, pY);
        this.unlock = unlock;
    }

    /**
     * Returns false for every stack.
     */
    @Override
    public boolean m_5857_(@NotNull ItemStack pStack) { return false; }

    /**
     * Navigates only for a ServerPlayer on a LogContainer; every path returns an empty Optional.
     */
    @Override
    public @NotNull Optional<ItemStack> m_150641_(int pCount, int pDecrement, @NotNull Player pPlayer) {

        if(pPlayer instanceof ServerPlayer serverPlayer && this.f_40218_ instanceof  LogContainer logContainer) {
            ItemStack item = this.m_7993_();

            if(item.m_150930_(Items.f_42614_)) {
                // Type 8 is the NBT string tag, and entry 0 is the folder name that
                // initFolderQuests wrote.
                ListTag pages = item.m_41784_().m_128437_("pages", 8);
                String folder = pages.m_128778_(0);
                logContainer.openFolder(folder);
                Methods.playSound(serverPlayer, SoundEvents.f_11713_, SoundSource.MASTER, 1f, 1f);
            }
            else if(item.m_150930_(Items.f_42127_)) {
                // The back item counts only at slot 49, where setBorder places it.
                if(this.m_150661_() == 49) {
                    logContainer.back();
                    Methods.playSound(serverPlayer, SoundEvents.f_12490_);
                }
            }

            // LogContainer writes CMD 100+index for an active arrow (149 and 151) and 200+index
            // for an inactive one, so only an active arrow turns the page.
            if(this.m_150661_() == 48 && getCMD(item) == 149) {
                logContainer.prevPage();
                Methods.playSound(serverPlayer, SoundEvents.f_12490_);
            } else if (this.m_150661_() == 50 && getCMD(item) == 151) {
                logContainer.nextPage();
                Methods.playSound(serverPlayer, SoundEvents.f_12490_);
            }
            
        }
        return Optional.empty();
    }

    /**
     * Returns 0 when the key is absent, which never matches 149 or 151.
     */
    private int getCMD(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();

        return tag.m_128423_("CustomModelData") != null ? tag.m_128451_("CustomModelData") : 0;
    }

    @Override
    public boolean m_8010_(@NotNull Player pPlayer) { return unlock; }
}
