package com.cyvoria.superbosses;

import com.cyvoria.superbosses.config.CommonConfig;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = SuperBosses.MODID)
public class HardcodedDropMultiplier {
	// Listens to the drops of a dying living entity.
	@SubscribeEvent(priority=EventPriority.LOW)
	public static void onLivingDrops(LivingDropsEvent event) {
		// The mob that dropped the loot
		LivingEntity mob = event.getEntity();
		// The registry key of the entity type, e.g. "minecraft:wither", which is what the config
		// list is matched against.
		String mobId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();

		// Only entity types listed in the config get their existing drops copied here.
		if (mobId == null || !CommonConfig.hardcodedBosses.get().contains(mobId)) { return; }

		SuperBosses.LOGGER.info("FOUND HARDCODED BOSS. DUPING DROPS");

		// Spawn the loot drops for the extra amount of boss class loot rolls the mob has claimed.
		Collection<ItemEntity> drops = event.getDrops();

		// Sums or multiplies the rolls of every tracked class, so stacked bosses copy more.
		int bonusRolls = SuperBossesClass.getMobBonusRolls(mob);

		// If there are no rolls for boosted loot, dont include any extra loot.
		if (bonusRolls <= 0) { return; }

		Collection<ItemEntity> bonusDrops = new ArrayList<ItemEntity>();
		// Each drop is copied bonusRolls times, so 3 drops and 2 rolls add 6 items for 9 in total.
		for (ItemEntity itemEntity : drops) {
			ItemStack stack = itemEntity.getItem();
			for (int i = 0; i < bonusRolls; i++) {
				// Copies the stack so the bonus items do not share one stack with the original
				// drop.
				ItemStack bonusStack = stack.copy();
				ItemEntity newItem = new ItemEntity(mob.level(), mob.getX(), mob.getY(), mob.getZ(), bonusStack);
				bonusDrops.add(newItem);
			}
		}
		// Collected first and added after the loop, because adding to drops while iterating it
		// would fail.
		drops.addAll(bonusDrops);
	}
}
