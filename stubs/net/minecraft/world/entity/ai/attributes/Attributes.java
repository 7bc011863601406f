// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", 0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("generic.attack_knockback", 0);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
    public static final Holder<Attribute> SCALE = register("generic.scale", 1);

    /**
     * Unlike Minecraft, this only wraps the attribute in a Holder: nothing is registered and no
     * range clamps values.
     */
    private static Holder<Attribute> register(String name, double defaultValue) {
        return new Holder<>(new Attribute("minecraft:" + name, defaultValue));
    }
}
