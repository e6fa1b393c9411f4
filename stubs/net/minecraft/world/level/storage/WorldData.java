// Stand-in for Minecraft's WorldData: the level's name.
package net.minecraft.world.level.storage;

public record WorldData(String levelName) {

    public String m_5462_() {
        return levelName;
    }
}
