// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public record ServerPlayer(ServerLevel serverLevel, BlockPos blockPosition, UUID getUUID) {
}
