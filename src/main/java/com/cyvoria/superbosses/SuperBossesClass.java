/*
 * Holds one boss type's settings: spawn chance as a percent, name prefix and suffix, bonus loot
 * rolls and the attribute modifiers Bossifier applies. The factory methods register each new class
 * with SuperBosses by id, and a bossified mob stores only those ids in its persistent data. At
 * death, getMobBonusRolls reads the ids back and looks each one up in SuperBosses.BossClasses, so
 * it uses the class values current at that moment.
 */
package com.cyvoria.superbosses;

import com.cyvoria.superbosses.config.CommonConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

// A boss type. The base values of a boss.
// Only the id is stored in the nbt of the mob, so using a config to edit values will impact what is killed after the config update.
public class SuperBossesClass {
	public String id;
	public float spawn_chance;
	public String name_prefix;
	public String name_suffix;
	public int bonus_loot_rolls;

	/**
	 * Applied in array order within each operator pass, so the same attribute may be listed once
	 * per operator.
	 */
	public BossesAttributeModifier[] attributeModifiers;

	public SuperBossesClass(String id, float spawn_chance, String name_prefix, String name_suffix, int bonus_loot_rolls, BossesAttributeModifier[] attributeModifiers) {
		this.id = id;
		this.spawn_chance = spawn_chance;
		this.name_prefix = name_prefix;
		this.name_suffix = name_suffix;
		this.bonus_loot_rolls = bonus_loot_rolls;
		this.attributeModifiers = attributeModifiers;
	}

	/**
	 * Passes the new class to SuperBosses.RegisterBossClass before returning it.
	 */
	public static SuperBossesClass createSuperBossesClass(String id, float spawn_chance, String name_prefix, String name_suffix, int bonus_loot_rolls, BossesAttributeModifier[] attributeModifiers) {
		SuperBossesClass bossClass = new SuperBossesClass(id, spawn_chance, name_prefix, name_suffix, bonus_loot_rolls, attributeModifiers);
		SuperBosses.RegisterBossClass(bossClass);
		return bossClass;
	}

	public static SuperBossesClass createSuperBossesClassFromConfig(CommonConfig.BossConfig config) {
		// The suffix is always empty. Health gets its multiplier before its addition: with base
		// 20, multiplier 2 and add 10, Bossifier yields 20*2+10 = 50, not (20+10)*2 = 60.
		return createSuperBossesClass(
				config.id,
				(float) config.spawnChance.getAsDouble(),
				config.namePrefix.get(),
				"",
				config.bonusLootRolls.getAsInt(),
				new BossesAttributeModifier[]{
						new BossesAttributeModifier(Attributes.MAX_HEALTH, BossAttributeOperator.MULTIPLY, (float) config.healthMultiplier.getAsDouble()),
						new BossesAttributeModifier(Attributes.MAX_HEALTH, BossAttributeOperator.ADD, (float) config.healthAdd.getAsDouble()),
						new BossesAttributeModifier(Attributes.ATTACK_DAMAGE, BossAttributeOperator.MULTIPLY, (float) config.attackMultiplier.getAsDouble()),
						new BossesAttributeModifier(Attributes.ATTACK_KNOCKBACK, BossAttributeOperator.MULTIPLY, (float) config.attackKnockbackMultiplier.getAsDouble()),
						new BossesAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, BossAttributeOperator.MULTIPLY, (float) config.knockbackResistanceMultiplier.getAsDouble()),
						new BossesAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, BossAttributeOperator.ADD, (float) config.knockbackResistanceAdd.getAsDouble()),
						new BossesAttributeModifier(Attributes.MOVEMENT_SPEED, BossAttributeOperator.MULTIPLY, (float) config.movementSpeed.getAsDouble()),
						new BossesAttributeModifier(Attributes.FOLLOW_RANGE, BossAttributeOperator.MULTIPLY, (float) config.followRangeMultiplier.getAsDouble()),
						new BossesAttributeModifier(Attributes.ARMOR, BossAttributeOperator.ADD, (float) config.armorAdd.getAsDouble()),
						new BossesAttributeModifier(Attributes.ARMOR_TOUGHNESS, BossAttributeOperator.ADD, (float) config.armorToughnessAdd.getAsDouble()),
						new BossesAttributeModifier(Attributes.SCALE, BossAttributeOperator.MULTIPLY, (float) config.scale.getAsDouble()),
				}
		);
	}

	public static int getMobBonusRolls(LivingEntity mob) {
		CompoundTag nbt = mob.getPersistentData();
		// A mob that was never bossified has no key and earns zero rolls.
		if (!nbt.contains(SuperBosses.SUPER_BOSSES_NBT_KEY)) { return 0; }

		// The tracked mobs super boss class ids.
		ListTag trackersList = nbt.getList(SuperBosses.SUPER_BOSSES_NBT_KEY, Tag.TAG_STRING);
		int bonusRolls = 0;
		for (int i = 0; i < trackersList.size(); i++) {
			String trackerValue = trackersList.getString(i);
			// Ids that are not registered are skipped and add nothing.
			if (SuperBosses.BossClasses.containsKey(trackerValue)) {
				// Checks for config changes about this allowing for super bosses to combine their bonus rolls.
				if (CommonConfig.doStackedBossLootDropsMultiply.getAsBoolean() && bonusRolls > 0) {
					bonusRolls *= SuperBosses.BossClasses.get(trackerValue).bonus_loot_rolls;
				} else {
					bonusRolls += SuperBosses.BossClasses.get(trackerValue).bonus_loot_rolls;
				}
			}
		}

		return bonusRolls;
	}
}
