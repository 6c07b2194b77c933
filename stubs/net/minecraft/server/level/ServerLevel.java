// Stand-in for Minecraft's ServerLevel: time, loaded chunks, block entities and their item handlers.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.items.IItemHandler;

public class ServerLevel {
    private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, Object> itemHandlers = new HashMap<>();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.containsKey(List.of(chunkX, chunkZ));
    }

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        // Loads the chunk when it is not loaded yet.
        return chunks.computeIfAbsent(List.of(chunkX, chunkZ), key -> new LevelChunk(new HashMap<>()));
    }

    public void setBlockEntity(BlockEntity entity, IItemHandler itemHandler) {
        BlockPos pos = entity.getBlockPos();
        getChunk(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ())).getBlockEntities().put(pos, entity);
        itemHandlers.put(pos, itemHandler);
    }

    /**
     * Ignores capability and context; NeoForge asks the providers registered for that block.
     */
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return (T) itemHandlers.get(pos);
    }
}
