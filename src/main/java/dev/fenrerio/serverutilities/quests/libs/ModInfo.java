/*
 * Gives the coloured chat prefix and the config folders for quest and dialog files.
 */
package dev.fenrerio.serverutilities.quests.libs;

import dev.fenrerio.serverutilities.quests.Quests;

import java.io.File;

import net.minecraftforge.fml.loading.FMLPaths;

public class ModInfo {

    public static String getTag() {
        // Formatted on each call, not cached.
        return Quests.textUtils.formatString("&8[&9S&aU&6Q&8]&r ");
    }

    //PATHS
    public static final File questDir = new File(FMLPaths.CONFIGDIR.get().toFile(), "/serverutils/quests/");
    /**
     * The leading slash does not escape the config directory; new File(parent, child) resolves the
     * child under the parent.
     */
    public static final File dialogDir = new File(FMLPaths.CONFIGDIR.get().toFile(), "/serverutils/dialogs/");

}
