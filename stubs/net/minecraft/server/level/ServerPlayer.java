// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    /**
     * Minecraft types this field as the game packet listener.
     */
    public Connection connection;
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, String name, Vec3 position, ItemStack held) {
        super(name, position, held);
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }
}
