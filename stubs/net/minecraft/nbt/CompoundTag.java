// Stand-in for Minecraft's class, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        return tags.containsKey(key) && tags.get(key).getId() == type;
    }

    /** The stored list when its elements are of elementType, else a new empty one that is not stored. */
    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)) { return list; }
        return new ListTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }
}
