// Stand-in for Minecraft's client-side player.
package net.minecraft.client.player;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {

    public LocalPlayer(String name, Vec3 position, ItemStack held) {
        super(name, position, held);
    }

    /**
     * Always the default wide Steve skin, not the skin of this player.
     */
    public PlayerSkin getSkin() {
        return new PlayerSkin(ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png"));
    }
}
