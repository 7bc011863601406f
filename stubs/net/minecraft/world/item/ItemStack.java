// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.item;

public class ItemStack {
    private final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Unlike Minecraft, whose copy of an empty stack gives EMPTY, this always builds a new stack,
     * even for a zero count.
     */
    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
