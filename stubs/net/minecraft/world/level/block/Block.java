// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final ResourceLocation id;

    public Block(ResourceLocation id) {
        this.id = id;
    }

    public MutableComponent getName() {
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath().replace('/', '.'));
    }

    /**
     * Builds a new state on each call, while Minecraft returns one cached default state.
     */
    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    public ResourceLocation id() {
        return id;
    }
}
