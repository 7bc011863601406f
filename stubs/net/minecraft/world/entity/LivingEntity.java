// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.getAttributes().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        health = getMaxHealth();
    }

    /** Null for an attribute that the type lacks. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public Collection<AttributeInstance> getAttributes() {
        return attributes.values();
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public ResourceKey<LootTable> getLootTable() {
        return getType().getDefaultLootTable();
    }

    /**
     * As the game orders it: LivingDeathEvent, then the drops (the loot table rolled once and the
     * type's own drops) go through LivingDropsEvent into the level, and the body leaves it.
     */
    public void die(DamageSource source) {
        // The game stops the death when LivingDeathEvent is cancelled, but here its result is
        // ignored.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        ServerLevel level = (ServerLevel) level();
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, this)
                .withParameter(LootContextParams.DAMAGE_SOURCE, source)
                .withParameter(LootContextParams.ORIGIN, position())
                .withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
                .create(LootContextParamSets.ENTITY);
        List<ItemStack> stacks = new ArrayList<>(level.getServer().reloadableRegistries().getLootTable(getLootTable()).getRandomItems(params));
        getType().getCustomDrops().forEach(stack -> stacks.add(stack.copy()));
        List<ItemEntity> drops = new ArrayList<>();
        stacks.forEach(stack -> drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack)));
        // Cancelling LivingDropsEvent keeps the drops out of the game's level, but here they are
        // added anyway.
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
        drops.forEach(level::addFreshEntity);
        // The game keeps the body in the level for its 20-tick death animation before removing it,
        // but here it leaves at once.
        level.getAllEntities().remove(this);
    }
}
