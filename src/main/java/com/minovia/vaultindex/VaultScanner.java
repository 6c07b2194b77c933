/*
 * Finds Create item vault controllers around a player, totals what they hold and sends a chat
 * report. A command calls scan, which applies a per-player cooldown kept in lastScanAt. It then
 * calls inspect, which walks loaded chunks near the player and turns each reachable vault into a
 * VaultSnapshot gathered into one VaultReport. sendReport renders that report as translatable chat
 * lines, with ratio and formatPercent supplying fill percentages. The cooldown map is the only
 * state, so one shared scanner is needed for the cooldown to apply across both command roots.
 */
package com.minovia.vaultindex;

import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

final class VaultScanner {
    static final int MIN_RADIUS = 16;
    static final int DEFAULT_RADIUS = 64;
    static final int MAX_RADIUS = 128;

    /**
     * Cooldown in game ticks, which is five seconds at 20 ticks per second.
     */
    private static final long COOLDOWN_TICKS = 100L;
    private static final int MAX_VAULT_LINES = 8;
    private static final double NEAR_FULL_THRESHOLD = 0.90D;

    /**
     * Game time of each player's last accepted scan, keyed by player UUID.
     */
    private final Map<UUID, Long> lastScanAt = new HashMap<>();

    int help(CommandSourceStack source) {
        source.sendSuccess(() -> prefixed(Component.translatable("command.vaultindex.help")), false);
        return 1;
    }

    /**
     * Returns 0 for every rejected call and a positive count otherwise, and Brigadier passes that
     * back as the command result.
     */
    int scan(CommandSourceStack source, int radius) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(prefixed(Component.translatable("command.vaultindex.players_only")));
            return 0;
        }

        long now = player.serverLevel().getGameTime();
        // Players who never scanned get a time far in the past without overflowing the subtraction below.
        long last = lastScanAt.getOrDefault(player.getUUID(), Long.MIN_VALUE / 2L);
        long remaining = COOLDOWN_TICKS - (now - last);
        if (remaining > 0L) {
            // Rounds the remaining ticks up to whole seconds, so 41 ticks left gives (41 + 19) /
            // 20 = 3.
            source.sendFailure(prefixed(Component.translatable("command.vaultindex.cooldown", Math.max(1L, (remaining + 19L) / 20L))));
            return 0;
        }

        // The time is stored before scanning, so the cooldown starts even when no vault is found.
        lastScanAt.put(player.getUUID(), now);
        VaultReport report = inspect(player.serverLevel(), player.blockPosition(), radius);
        sendReport(source, report);
        // A successful scan that finds no vaults still returns 1, so it is not confused with the
        // failure value 0.
        return Math.max(report.vaults.size(), 1);
    }

    private VaultReport inspect(ServerLevel level, BlockPos center, int radius) {
        // Turns the block square around the player into a chunk range; for x = 100 and radius 64,
        // blocks 36 to 164 map to chunks 2 to 10.
        int minChunkX = SectionPos.blockToSectionCoord(center.getX() - radius);
        int maxChunkX = SectionPos.blockToSectionCoord(center.getX() + radius);
        int minChunkZ = SectionPos.blockToSectionCoord(center.getZ() - radius);
        int maxChunkZ = SectionPos.blockToSectionCoord(center.getZ() + radius);
        // Widened to long before multiplying, then compared with distSqr, which also counts height
        // difference, so the search area is a sphere and not a column.
        long radiusSquared = (long) radius * radius;

        int loadedChunks = 0;
        int inaccessible = 0;
        long totalItems = 0L;
        long totalCapacity = 0L;
        Set<ResourceLocation> itemTypes = new HashSet<>();
        List<VaultSnapshot> vaults = new ArrayList<>();

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // Only chunks that are already loaded are inspected, so vaults in unloaded chunks
                // are absent from the report, and loadedChunks records how many chunks were
                // actually covered.
                if (!level.hasChunk(chunkX, chunkZ)) {
                    continue;
                }

                loadedChunks++;
                LevelChunk chunk = level.getChunk(chunkX, chunkZ);
                for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                    // Skips vault blocks that do not report themselves as controller, so a vault
                    // is counted only through its controller block entity.
                    if (!(blockEntity instanceof ItemVaultBlockEntity vault) || !vault.isController()) {
                        continue;
                    }
                    if (vault.getBlockPos().distSqr(center) > radiusSquared) {
                        continue;
                    }

                    // A vault with no item handler capability at its position is counted as
                    // inaccessible instead of adding zero items.
                    IItemHandler inventory = level.getCapability(Capabilities.ItemHandler.BLOCK, vault.getBlockPos(), null);
                    if (inventory == null) {
                        inaccessible++;
                        continue;
                    }

                    long items = 0L;
                    long capacity = 0L;
                    int occupiedSlots = 0;
                    Set<ResourceLocation> localTypes = new HashSet<>();
                    for (int slot = 0; slot < inventory.getSlots(); slot++) {
                        // Capacity is the sum of the slot limits, with negative limits clamped to
                        // 0; each item's own maximum stack size plays no part.
                        capacity += Math.max(0, inventory.getSlotLimit(slot));
                        ItemStack stack = inventory.getStackInSlot(slot);
                        if (stack.isEmpty()) {
                            continue;
                        }

                        occupiedSlots++;
                        items += stack.getCount();
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                        localTypes.add(itemId);
                        // Each item id goes into both the per-vault set and the report-wide set,
                        // so an item kept in several vaults counts once in the total.
                        itemTypes.add(itemId);
                    }

                    totalItems += items;
                    totalCapacity += capacity;
                    vaults.add(new VaultSnapshot(vault.getBlockPos(), inventory.getSlots(), occupiedSlots, localTypes.size(), items, capacity));
                }
            }
        }

        // Puts the fullest vaults first and orders equal fill ratios by position string, so the
        // listing stays the same between scans.
        vaults.sort(Comparator.comparingDouble(VaultSnapshot::fillRatio)
                .reversed()
                .thenComparing(snapshot -> snapshot.position.toShortString()));

        return new VaultReport(radius, loadedChunks, inaccessible, totalItems, totalCapacity, itemTypes.size(), List.copyOf(vaults));
    }

    private void sendReport(CommandSourceStack source, VaultReport report) {
        // Counted over all vaults, including any beyond the lines that are shown.
        long nearFull = report.vaults.stream().filter(VaultSnapshot::nearFull).count();
        // The false argument stops these lines from being broadcast to other operators.
        source.sendSuccess(() -> prefixed(Component.translatable("report.vaultindex.header", report.radius)), false);
        source.sendSuccess(() -> Component.translatable(
                "report.vaultindex.overview",
                report.vaults.size(),
                report.loadedChunks,
                report.inaccessible).withStyle(ChatFormatting.GRAY), false);
        source.sendSuccess(() -> Component.translatable(
                "report.vaultindex.storage",
                report.totalItems,
                report.totalCapacity,
                formatPercent(ratio(report.totalItems, report.totalCapacity)),
                report.itemTypes,
                Component.literal(Long.toString(nearFull))
                        .withStyle(nearFull == 0L ? ChatFormatting.GREEN : ChatFormatting.YELLOW))
                .withStyle(ChatFormatting.GRAY), false);

        // At most MAX_VAULT_LINES entries are listed, so with 11 vaults the first 8 are shown and
        // the closing line reports 3 more.
        int shown = Math.min(MAX_VAULT_LINES, report.vaults.size());
        for (int index = 0; index < shown; index++) {
            VaultSnapshot vault = report.vaults.get(index);
            source.sendSuccess(() -> Component.translatable(
                    "report.vaultindex.entry",
                    vault.position.toShortString(),
                    vault.items,
                    vault.capacity,
                    formatPercent(vault.fillRatio()),
                    vault.occupiedSlots,
                    vault.slots,
                    vault.itemTypes)
                    .withStyle(vault.nearFull() ? ChatFormatting.YELLOW : ChatFormatting.GRAY), false);
        }

        if (report.vaults.isEmpty()) {
            source.sendSuccess(() -> Component.translatable("report.vaultindex.none").withStyle(ChatFormatting.GREEN), false);
        } else if (report.vaults.size() > shown) {
            int hidden = report.vaults.size() - shown;
            source.sendSuccess(() -> Component.translatable("report.vaultindex.more", hidden).withStyle(ChatFormatting.DARK_GRAY), false);
        }
    }

    /**
     * Zero capacity gives 0.0 rather than NaN or Infinity, so an empty report shows 0.0%.
     */
    private static double ratio(long items, long capacity) {
        return capacity <= 0L ? 0.0D : (double) items / capacity;
    }

    private static String formatPercent(double ratio) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the server locale, so 0.875
        // becomes "87.5%".
        return String.format(Locale.ROOT, "%.1f%%", ratio * 100.0D);
    }

    private static MutableComponent prefixed(Component message) {
        return Component.literal("[Vault Index] ")
                .withStyle(ChatFormatting.DARK_GREEN)
                .append(message.copy().withStyle(ChatFormatting.WHITE));
    }

    /**
     * Figures for one vault taken at scan time: slots is the handler's slot count and itemTypes is
     * the number of distinct item ids in that vault.
     */
    private record VaultSnapshot(BlockPos position, int slots, int occupiedSlots, int itemTypes, long items, long capacity) {
        double fillRatio() {
            return ratio(this.items, this.capacity);
        }

        boolean nearFull() {
            // The threshold is inclusive: 900 items in a capacity of 1000 gives 0.9 and counts as
            // near full.
            return this.fillRatio() >= NEAR_FULL_THRESHOLD;
        }
    }

    /**
     * Totals for one scan; vaults is already sorted and was made unmodifiable through List.copyOf.
     */
    private record VaultReport(
            int radius,
            int loadedChunks,
            int inaccessible,
            long totalItems,
            long totalCapacity,
            int itemTypes,
            List<VaultSnapshot> vaults) {
    }
}
