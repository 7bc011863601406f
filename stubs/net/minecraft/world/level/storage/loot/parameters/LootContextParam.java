// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
