package com.elletia.pixelnav.client;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Tracks a single loaded Pokémon entity the player chose to follow.
 *
 * <p>The target is tracked by entity id and is simply cleared once the entity
 * is gone.
 */
public final class PokemonTracker {

    /**
     * -1 means nothing is tracked; target() treats any negative id as none.
     */
    private static int entityId = -1;

    private PokemonTracker() {}

    /** Point the arrow at the loaded candidate nearest the player. */
    public static void track(List<Integer> candidateIds) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // With no world or an empty candidate list, the current target is left unchanged.
        if (player == null || mc.level == null || candidateIds.isEmpty()) return;

        int best = -1;
        double bestDist = Double.MAX_VALUE;
        for (int id : candidateIds) {
            Entity entity = mc.level.getEntity(id);
            // Candidates not loaded on the client are skipped.
            if (entity == null) continue;
            // Squared distance is enough for picking the nearest and avoids a square root.
            double dist = entity.distanceToSqr(player);
            if (dist < bestDist) {
                bestDist = dist;
                best = id;
            }
        }
        // If no candidate is loaded, best stays -1 and tracking stops.
        entityId = best;
    }

    public static void stop() {
        entityId = -1;
    }

    /** The tracked entity if it is still loaded and alive, otherwise {@code null} (and clears). */
    public static @Nullable Entity target() {
        Minecraft mc = Minecraft.getInstance();
        if (entityId < 0 || mc.level == null) return null;
        Entity entity = mc.level.getEntity(entityId);
        // A dead or unloaded target clears the id, so the arrow disappears from the next frame on.
        if (entity == null || !entity.isAlive()) {
            stop();
            return null;
        }
        return entity;
    }
}
