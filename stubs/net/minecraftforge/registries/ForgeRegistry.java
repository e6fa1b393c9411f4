// Stand-in for a Forge registry: one object per id; asking for a new id registers it.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Function<ResourceLocation, V> factory;

    public ForgeRegistry(Function<ResourceLocation, V> factory) {
        this.factory = factory;
    }

    /**
     * An unknown id makes and registers a new entry in this stub, while Forge never registers on
     * lookup.
     */
    public synchronized V getValue(ResourceLocation id) {
        return entries.computeIfAbsent(id, factory);
    }

    public synchronized ResourceLocation getKey(V value) {
        for(Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
            if(entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
