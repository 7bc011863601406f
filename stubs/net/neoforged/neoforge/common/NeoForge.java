// Stand-in for NeoForge's class, not the real one.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game's bus; lifecycle events go through each mod's own bus instead. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
