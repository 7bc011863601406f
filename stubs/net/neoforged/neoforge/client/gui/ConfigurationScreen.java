// Stand-in for NeoForge's class, not the real one.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

/** The screen that edits a mod's configs. */
public class ConfigurationScreen extends Screen {
    /**
     * Ignores parent, unlike NeoForge.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
    }
}
