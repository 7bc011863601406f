// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class EntityType<T extends Entity> {
    public static final EntityType<Monster> ZOMBIE = new EntityType<>("Zombie", Monster::new, 20)
            .add(MOVEMENT_SPEED, 0.23).add(FOLLOW_RANGE, 35).add(ATTACK_DAMAGE, 3).add(ARMOR, 2);
    public static final EntityType<Mob> COW = new EntityType<>("Cow", Mob::new, 10).add(MOVEMENT_SPEED, 0.2);
    public static final EntityType<Monster> WITHER = new EntityType<>("Wither", Monster::new, 300)
            .add(MOVEMENT_SPEED, 0.6).add(FOLLOW_RANGE, 40).add(ATTACK_DAMAGE, 2).add(ARMOR, 4)
            .drop(new ItemStack("minecraft:nether_star", 1));

    private final Component description;
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final Map<Holder<Attribute>, Double> attributes = new LinkedHashMap<>();
    /** Drops that the type's own code makes on death, outside its loot table. */
    private final List<ItemStack> customDrops = new ArrayList<>();

    /** Every type here is a mob: it has the living and mob attributes at their defaults. */
    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory, double maxHealth) {
        this.description = Component.literal(name);
        this.factory = factory;
        // The game gives living entities more attributes, such as gravity and step height. It also
        // gives its zombie a reinforcement chance and its wither a flying speed.
        for (Holder<Attribute> attribute : List.of(MAX_HEALTH, KNOCKBACK_RESISTANCE, MOVEMENT_SPEED, ARMOR, ARMOR_TOUGHNESS, SCALE, ATTACK_KNOCKBACK)) {
            attributes.put(attribute, attribute.value().defaultValue());
        }
        attributes.put(MAX_HEALTH, maxHealth);
        attributes.put(FOLLOW_RANGE, 16.0);
    }

    private EntityType<T> add(Holder<Attribute> attribute, double value) {
        attributes.put(attribute, value);
        return this;
    }

    private EntityType<T> drop(ItemStack stack) {
        customDrops.add(stack);
        return this;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public Component getDescription() {
        return description;
    }

    public Map<Holder<Attribute>, Double> getAttributes() {
        return attributes;
    }

    public List<ItemStack> getCustomDrops() {
        return customDrops;
    }

    /** For minecraft:zombie, the loot table minecraft:entities/zombie. */
    public ResourceKey<LootTable> getDefaultLootTable() {
        return new ResourceKey<>(BuiltInRegistries.ENTITY_TYPE.getKey(this).withPrefix("entities/"));
    }
}
