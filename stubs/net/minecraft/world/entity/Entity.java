// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** The custom name, or else the type's name. */
    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public Vec3 position() {
        return position;
    }
}
