// Stand-in for Minecraft's MenuType: only the 9x6 chest menu.
package net.minecraft.world.inventory;

public class MenuType<T> {
    public static final MenuType<AbstractContainerMenu> f_39962_ = new MenuType<>();
}
