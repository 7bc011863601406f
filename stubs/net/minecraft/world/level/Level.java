// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level;

public abstract class Level {
    public abstract boolean isClientSide();
}
