// Stand-in for Pixelmon's block snapshot around a spawner's target: the ground and feet blocks there.
package com.pixelmonmod.pixelmon.api.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record BlockCollection(ServerLevel level, BlockPos center, BlockState ground, BlockState feet) {

    public static BlockCollection around(ServerLevel level, BlockPos center) {
        return new BlockCollection(level, center, level.getBlockState(center.below()), level.getBlockState(center));
    }
}
