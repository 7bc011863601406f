// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import net.minecraft.world.item.ItemStack;

/** Lists its stacks; every roll gives copies of them all. */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<ItemStack> items;

    public LootTable(List<ItemStack> items) {
        this.items = items;
    }

    /**
     * Ignores params, unlike Minecraft.
     */
    public List<ItemStack> getRandomItems(LootParams params) {
        return items.stream().map(ItemStack::copy).toList();
    }
}
