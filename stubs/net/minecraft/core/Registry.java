// Stand-in for Minecraft's class, not the real one.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public void register(String path, T value) {
        entries.put(ResourceLocation.withDefaultNamespace(path), value);
    }

    /**
     * An unknown key gives null here, whereas the game's entity type registry gives the pig
     * instead.
     */
    public T get(ResourceLocation key) {
        return entries.get(key);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) { return entry.getKey(); }
        }
        return null;
    }
}
