// Stand-in for Minecraft's class, not the real one.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public interface Holder {
        LootTable getLootTable(ResourceKey<LootTable> key);
    }
}
