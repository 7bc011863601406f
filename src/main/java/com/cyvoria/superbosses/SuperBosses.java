/*
 * Entry point of the superbosses mod: the constructor registers the common config spec and hooks
 * setup handlers on the mod bus and the game bus. During common setup, four boss classes are built
 * from their config sections into static fields. The static map is a registry of boss classes
 * keyed by id.
 */
package com.cyvoria.superbosses;

import com.cyvoria.superbosses.config.CommonConfig;
import com.mojang.logging.LogUtils;

import java.util.LinkedHashMap;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(SuperBosses.MODID)
public class SuperBosses {
    public static final String MODID = "superbosses";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Evaluates to "superbosses.boss_class_tracker_id".
     */
    public static final String SUPER_BOSSES_NBT_KEY = MODID + ".boss_class_tracker_id";
    /**
     * The insertion-ordered map keeps boss classes in the order they were first registered.
     */
    public static LinkedHashMap<String, SuperBossesClass> BossClasses = new LinkedHashMap<>();

    public static SuperBossesClass ultraMegaBoss;
    public static SuperBossesClass megaBoss;
    public static SuperBossesClass superDuperBoss;
    public static SuperBossesClass superBoss;

    /**
     * Registering an id that is already present replaces the stored class but keeps its original
     * position in the order.
     */
    public static void RegisterBossClass(SuperBossesClass bossClass) {
        LOGGER.info("Registered Boss Type of: " + bossClass.id);
        SuperBosses.BossClasses.put(bossClass.id, bossClass);
    }

    /**
     * Each call rebuilds all four fields, reading the config values as they are at that moment.
     */
    public static void loadBossesFromConfig() {
        LOGGER.info("Loading Super Bosses From Config");

        ultraMegaBoss = SuperBossesClass.createSuperBossesClassFromConfig(CommonConfig.ultraMegaBossConfig);
        megaBoss = SuperBossesClass.createSuperBossesClassFromConfig(CommonConfig.megaBossConfig);
        superDuperBoss = SuperBossesClass.createSuperBossesClassFromConfig(CommonConfig.superDuperBossConfig);
        superBoss = SuperBossesClass.createSuperBossesClassFromConfig(CommonConfig.superBossConfig);
    }

    public SuperBosses(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        // Subscribes this instance's @SubscribeEvent methods (onServerStarting) to the game bus,
        // while mod-bus events use addListener instead.
        NeoForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);

        modContainer.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
    }

    /**
     * Runs after the constructor has registered CommonConfig.SPEC, so the boss config sections are
     * available.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        loadBossesFromConfig();
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }
}
