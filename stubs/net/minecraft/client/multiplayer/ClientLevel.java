// Stand-in for Minecraft's client level: the entities loaded around the local player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    /** Entities further than this many chunks from the player are not loaded. */
    private static final int VIEW_DISTANCE = 8;

    private final List<Entity> entities = new ArrayList<>();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** Dead entities stay for the tick they died in, then leave the level. */
    public void tick() {
        entities.removeIf(entity -> !entity.isAlive());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && loaded(entity) && box.contains(entity.position())) found.add(type.cast(entity));
        }
        return found;
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id && loaded(entity)) return entity;
        }
        return null;
    }

    private boolean loaded(Entity entity) {
        Entity player = Minecraft.getInstance().player;
        if (player == null) return true;
        return Math.abs((entity.blockPosition().getX() >> 4) - (player.blockPosition().getX() >> 4)) <= VIEW_DISTANCE
                && Math.abs((entity.blockPosition().getZ() >> 4) - (player.blockPosition().getZ() >> 4)) <= VIEW_DISTANCE;
    }
}
