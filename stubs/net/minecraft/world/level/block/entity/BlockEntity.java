// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public interface BlockEntity {
    BlockPos getBlockPos();
}
