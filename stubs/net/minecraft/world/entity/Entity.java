// Stand-in for Minecraft's Entity: its type, id, string tags and position.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid;
    private final Set<String> tags = new HashSet<>();
    /**
     * Never assigned, so every entity stands at 0, 0, 0, unlike vanilla.
     */
    private double x, y, z;

    public Entity(EntityType<?> type, UUID uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }
}
