// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    private final String name;
    private final ItemStack held;

    public Player(String name, Vec3 position, ItemStack held) {
        super(position, 1.8F, 1.62F);
        this.name = name;
        this.held = held;
    }

    /** An offline player's id, derived from the name as the game does. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUUID() {
        return uuidOf(name);
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand is always empty, while Minecraft returns the stack held there.
        return hand == InteractionHand.MAIN_HAND ? held : ItemStack.EMPTY;
    }
}
