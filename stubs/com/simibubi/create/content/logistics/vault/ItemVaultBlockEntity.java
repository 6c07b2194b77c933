// Stand-in for Create's ItemVaultBlockEntity: a vault block; its controller holds the slots.
package com.simibubi.create.content.logistics.vault;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Unlike Create's, this block entity is itself the IItemHandler.
 */
public record ItemVaultBlockEntity(BlockPos getBlockPos, boolean isController, ItemStack... stacks) implements BlockEntity, IItemHandler {
    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }
}
