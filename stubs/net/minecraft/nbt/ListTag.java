// Stand-in for Minecraft's class, not the real one.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    /** The string at index, or "" when that element is no string. */
    public String getString(int index) {
        return get(index) instanceof StringTag tag ? tag.getAsString() : "";
    }
}
