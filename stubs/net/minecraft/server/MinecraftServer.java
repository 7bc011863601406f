// Stand-in for Minecraft's class, not the real one.
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The game's zombie table drops 0 to 2 rotten flesh, not always one.
 */
public class MinecraftServer {
    /** The vanilla loot tables of the entity types here; the wither's is empty. */
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = Map.of(
            EntityType.ZOMBIE.getDefaultLootTable(), new LootTable(List.of(new ItemStack("minecraft:rotten_flesh", 1))),
            EntityType.COW.getDefaultLootTable(), new LootTable(List.of(new ItemStack("minecraft:leather", 1), new ItemStack("minecraft:beef", 1))));
    private final ServerLevel overworld = new ServerLevel(this);

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return key -> lootTables.getOrDefault(key, LootTable.EMPTY);
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
