/*
 * Holds a folder's display name, description lines and custom model data.
 */
package dev.fenrerio.serverutilities.quests.data;

import java.util.ArrayList;
import java.util.List;

public class FolderData {
    public String name = "";
    public List<String> desc = new ArrayList<>();
    public long customModelData = 0;
}
