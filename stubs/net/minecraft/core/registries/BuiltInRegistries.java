// Stand-in for Minecraft's class, not the real one.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Only three types, unlike the game's full registry.
        ENTITY_TYPE.register("zombie", EntityType.ZOMBIE);
        ENTITY_TYPE.register("cow", EntityType.COW);
        ENTITY_TYPE.register("wither", EntityType.WITHER);
    }
}
