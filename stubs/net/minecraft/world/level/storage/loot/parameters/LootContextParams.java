// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>("this_entity");
    public static final LootContextParam<Entity> ATTACKING_ENTITY = new LootContextParam<>("attacking_entity");
    public static final LootContextParam<DamageSource> DAMAGE_SOURCE = new LootContextParam<>("damage_source");
    public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>("origin");
}
