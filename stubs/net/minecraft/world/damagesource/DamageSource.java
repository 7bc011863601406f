// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causingEntity;

    public DamageSource(Entity causingEntity) {
        this.causingEntity = causingEntity;
    }

    /** The attacker, or null when there is none, as with /kill, a fall or fire. */
    public Entity getEntity() {
        return causingEntity;
    }
}
