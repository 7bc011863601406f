/*
 * On a server-side death, rolls the dead mob's own loot table extra times and spawns the results
 * at its position. The count comes from SuperBossesClass.getMobBonusRolls, which combines the
 * bonus rolls of the boss class ids stored in the mob's persistent data; zero or a negative count
 * adds nothing. Each roll builds fresh loot parameters carrying the mob, the damage source, its
 * position and the attacker, if any.
 */
package com.cyvoria.superbosses;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = SuperBosses.MODID)
public class LootTableBonusDrops {
	// Listens to the death of a living entity.
	@SubscribeEvent(priority=EventPriority.LOW)
	public static void onLivingDeath(LivingDeathEvent event) {
		// Only the server side handles the bonus drops, so items are not added twice.
		if (event.getEntity().level().isClientSide()) { return; }

		// The mob that died
		LivingEntity mob = event.getEntity();

		int bonusRolls = SuperBossesClass.getMobBonusRolls(mob);

		// If there are no rolls for boosted loot, dont include any extra loot.
		if (bonusRolls <= 0) { return; }

		mobBonusRolls(mob, bonusRolls, event);
	}

	private static void mobBonusRolls(LivingEntity mob, int bonusRolls, LivingDeathEvent event) {
		// Rolls happen only when the level is a ServerLevel, since the loot table is reached
		// through its server's registries; otherwise nothing drops.
		if (mob.level() instanceof ServerLevel serverLevel) {
			LootTable lootTable = serverLevel.getServer().reloadableRegistries().getLootTable(mob.getLootTable());
			// With bonusRolls of 3 the table is rolled three separate times, so each roll draws
			// its own random results rather than copies of one.
			for (int i = 0; i < bonusRolls; i++) {
				LootParams.Builder lootParamsBuilder = new LootParams.Builder(serverLevel);
				lootParamsBuilder.withParameter(LootContextParams.THIS_ENTITY,    mob);
				lootParamsBuilder.withParameter(LootContextParams.DAMAGE_SOURCE,  event.getSource());
				lootParamsBuilder.withParameter(LootContextParams.ORIGIN,         mob.position());
				lootParamsBuilder.withOptionalParameter(LootContextParams.ATTACKING_ENTITY,  event.getSource().getEntity());
				LootParams lootParams = lootParamsBuilder.create(LootContextParamSets.ENTITY);

				// Items are spawned straight into the world instead of being added to a drop list.
				lootTable.getRandomItems(lootParams).forEach(itemStack ->
						serverLevel.addFreshEntity(new ItemEntity(mob.level(), mob.getX(), mob.getY(), mob.getZ(), itemStack))
				);
			}
		}
	}
}
