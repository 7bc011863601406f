// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    /**
     * Minecraft also allows optional ones, such as the attacker.
     */
    public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(
            LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE));
}
