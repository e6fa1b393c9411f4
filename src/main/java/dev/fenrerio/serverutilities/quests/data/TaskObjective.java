/*
 * One objective: a match tag, a description and a target count.
 */
package dev.fenrerio.serverutilities.quests.data;

public class TaskObjective {

    public final String tag;
    public final String desc;
    public final int count;

    public TaskObjective(String tag, String desc, int count) {
        this.tag = tag;
        this.desc = desc;
        this.count = count;
    }

    /**
     * With count 5 and progress 2 this gives "desc (2/5)". A count of 1 or less shows the
     * description alone.
     */
    public String toString(int progress) {
        return desc + ((count > 1) ? " (" + progress + "/" + count + ")" : "");
    }

}
