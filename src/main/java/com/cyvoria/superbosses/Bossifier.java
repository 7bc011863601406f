package com.cyvoria.superbosses;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Applies the modifications and additions for adding super bosses to a mob
public class Bossifier {
	/**
	 * Can run several times on one mob, so the tracker list, name and attributes all accumulate
	 * across classes.
	 */
	public static void bossify(Mob mob, SuperBossesClass bossesClass) {
		CompoundTag nbt = mob.getPersistentData();

		// Adds the boss class id to the mob's persistent data to track it on death events.
		ListTag trackersList = nbt.getList(SuperBosses.SUPER_BOSSES_NBT_KEY, Tag.TAG_STRING);
		// Appends instead of replacing, so a mob bossified by two classes keeps both ids and gets
		// both sets of bonus rolls.
		trackersList.add(StringTag.valueOf(bossesClass.id));
		nbt.put(SuperBosses.SUPER_BOSSES_NBT_KEY, trackersList);

		// Modifies the name of the mob to include a superboss name.
		Component starting_name = mob.getName();
		// Wraps the current name, so a second class wraps the first class's prefix and suffix
		// again.
		String new_name = bossesClass.name_prefix + starting_name.getString() + bossesClass.name_suffix;
		mob.setCustomName(Component.literal(new_name));

		// Goes through all the attribute changes
		// For the attributes we want to multiply
		for (BossesAttributeModifier modifier : bossesClass.attributeModifiers) {
			// All multiplies run before any add, so health 20 with x2 and +10 gives 50 rather than
			// 60.
			if (modifier.operator() == BossAttributeOperator.MULTIPLY) {
				AttributeInstance attribute = mob.getAttribute(modifier.attribute());
				if (attribute != null) {
					attribute.setBaseValue(attribute.getBaseValue() * modifier.value());
					if (modifier.attribute() == Attributes.MAX_HEALTH) {
						// Refills current health to the new maximum; otherwise the mob would keep
						// its old health under a larger cap.
						mob.setHealth((float) attribute.getValue());
					}
				}
			}
		}
		// For the attributes we want to add
		for (BossesAttributeModifier modifier : bossesClass.attributeModifiers) {
			if (modifier.operator() == BossAttributeOperator.ADD) {
				AttributeInstance attribute = mob.getAttribute(modifier.attribute());
				if (attribute != null) {
					attribute.setBaseValue(attribute.getBaseValue() + modifier.value());
					if (modifier.attribute() == Attributes.MAX_HEALTH) {
						mob.setHealth((float) attribute.getValue());
					}
				}
			}
		}
	}
}
