/*
 * Static wrappers that pass messages to the Quests logger at info level, with the debug form gated
 * on Quests.isDev().
 */
package dev.fenrerio.serverutilities.quests.libs;

import dev.fenrerio.serverutilities.quests.Quests;

public class Logger {

    public static void log(String msg) {
        Quests.getLogger().info(msg);
    }

    /**
     * Only logged in a dev build.
     */
    public static void debug(String msg) {
        if(Quests.isDev()) Quests.getLogger().info(msg);
    }
}
