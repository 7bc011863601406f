// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
