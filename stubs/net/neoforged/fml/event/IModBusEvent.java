// Stand-in for NeoForge's class, not the real one.
package net.neoforged.fml.event;

/** Marks the events that go through a mod's own bus rather than NeoForge.EVENT_BUS. */
public interface IModBusEvent {
}
