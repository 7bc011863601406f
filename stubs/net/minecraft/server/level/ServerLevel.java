// Stand-in for Minecraft's class, not the real one.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    /** A new entity, not one loaded from disk, joins after EntityJoinLevelEvent. */
    public boolean addFreshEntity(Entity entity) {
        // The game skips the entity when this event is cancelled, but here it is always added.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }
}
