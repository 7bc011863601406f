package com.cyvoria.superbosses;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = SuperBosses.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = SuperBosses.MODID, value = Dist.CLIENT)
public class SuperBossesClient {
    /**
     * Runs only on the client; registers the built-in config screen for this mod's configs.
     */
    public SuperBossesClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Does nothing yet.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
