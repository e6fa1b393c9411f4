/*
 * Holds one line of NPC dialog: the speaker, the message, the item id and custom model data used
 * to display it, and the replies offered. formatMessage wraps the message into lines for display.
 */
package dev.fenrerio.serverutilities.quests.data;

import java.util.ArrayList;
import java.util.List;

public class DialogData {

    public final String npcName;
    public final String message;
    public String itemID = "minecraft:light_blue_stained_glass_pane";
    public int CMD = 0;
    public final List<ResponseData> responses = new ArrayList<>();

    public DialogData(String npcName, String message) {
        this.npcName = npcName;
        this.message = message;
    }

    /**
     * Greedy word wrap on single spaces. A word joins the current line only if the line's length
     * plus the word's length is below width, so a line ends at width characters at most. With
     * width 10, "aaaa bbbb cc" gives "aaaa bbbb" and "cc". A word longer than width stays whole on
     * its own line, and an empty message gives one empty line.
     */
    public List<String> formatMessage(int width) {
        String[] s = message.split(" ");
        List<String> output = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for(String msg : s) {
            if(line.length() == 0) {
                line = new StringBuilder(msg);
            } else if(line.length() + msg.length() < width) {
                line.append(" ").append(msg);
            } else {
                output.add(line.toString());
                line = new StringBuilder(msg);
            }
        }
        output.add(line.toString());

        return output;
    }

}
