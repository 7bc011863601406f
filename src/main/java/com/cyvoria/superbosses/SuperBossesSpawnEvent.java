package com.cyvoria.superbosses;

import com.cyvoria.superbosses.config.CommonConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = SuperBosses.MODID)
public class SuperBossesSpawnEvent {
    /**
     * Persistent-data key where another source can list class ids that must be applied on the next
     * spawn.
     */
    public static final String NBT_KEY = "superbosses.types";

    // Listens to the live spawn of an entity.
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // The server shouldn't be doing client side joins.
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof Mob) || event.loadedFromDisk()) { return; }

        Mob mob = (Mob) event.getEntity();

        CompoundTag nbt = mob.getPersistentData();

        // Checks first for any forced boss conversion types. If so, spawn as many bosses as you are required.
        if (nbt.contains(NBT_KEY, Tag.TAG_LIST)) {
            // Forced types skip the chance roll, the mob filters and the stacking setting.
            SuperBosses.LOGGER.info("Forced Boss Type Found");
            ListTag forcedBossTypesList = nbt.getList(NBT_KEY, Tag.TAG_STRING);
            List<String> forcedBossTypesStringList = forcedBossTypesList.stream().map(Tag::getAsString).toList();
            // For each boss class of the superboss classes that we have. Put this one on the mob's that were forced as sometimes this might be forced with multiple types.
            for (Map.Entry<String, SuperBossesClass> entry : SuperBosses.BossClasses.entrySet()) {
                // Unknown ids in the list are ignored; mapping order, not list order, decides the
                // bossify order.
                if (forcedBossTypesStringList.contains(entry.getKey())) {
                    SuperBosses.LOGGER.info("SPAWNING BOSS OF: " + entry.getValue().id);
                    Bossifier.bossify(mob, entry.getValue());
                }
            }

            // Removes the value here as it is only used one time.
            nbt.remove(NBT_KEY);
            // A forced mob never also gets random classes.
            return;
        }

        // Ensures only the proper mobs get bosses, using the monster switch and the whitelist/blacklist in the config.
        if (!canMobBeSuperBoss(mob)) { return; }

        // For each boss class of the superboss classes that we have.
        for (Map.Entry<String, SuperBossesClass> entry : SuperBosses.BossClasses.entrySet()) {
            // Checks to see if the random boss spawn chance is passed.
            if ((new Random()).nextFloat() >= entry.getValue().spawn_chance * 0.01) { continue; }

            // Converts the mob into a super boss
            SuperBosses.LOGGER.info("SPAWNING BOSS OF: " + entry.getValue().id);
            // With stacking on, each class rolls on its own, so a mob can get several at once.
            Bossifier.bossify(mob, entry.getValue());

            // If bosses of any other classes cannot spawn, break out of the loop.
            if (!CommonConfig.canBossesStack.getAsBoolean()) { break; }
        }
    }

    private static boolean canMobBeSuperBoss(LivingEntity mob) {
        // Whitelist only overrides the monster-only switch; the blacklist always wins.
        String mobId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();
        return
            // The switch if the only super bosses are for monsters.
            (!CommonConfig.onlyMonsterBosses.getAsBoolean() || mob instanceof Monster || CommonConfig.whitelist.get().contains(mobId)) &&
            !CommonConfig.blacklist.get().contains(mobId);
    }
}
