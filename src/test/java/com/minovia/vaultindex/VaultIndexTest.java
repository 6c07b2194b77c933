/*
 * Runs the mod's commands on the stub server and checks each chat reply. The mod is built and its
 * en_us texts are loaded once. Before each test, a RegisterCommandsEvent carries that test's
 * dispatcher out on the static event bus. Tests place vaults in the level, send a line through run
 * and compare the plain reply texts in order.
 */
package com.minovia.vaultindex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VaultIndexTest {
    private static final Item IRON = new Item(new ResourceLocation("minecraft", "iron_ingot"));

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player = new ServerPlayer(level, new BlockPos(8, 64, 8), UUID.randomUUID());

    @BeforeAll
    static void loadMod() {
        new VaultIndex();
        Language.loadFrom(VaultIndex.MOD_ID);
    }

    @BeforeEach
    void startServer() {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    @Test
    void bothRootsAnswerWithHelpAndTheConsoleCannotScan() throws CommandSyntaxException {
        List<String> help = List.of("[Vault Index] " + Language.getOrDefault("command.vaultindex.help"));
        assertEquals(help, run("vaultindex"));
        assertEquals(help, run("vaultscan"));
        // run reads this field on each call, so the next command comes from the console.
        player = null;
        assertEquals(List.of("[Vault Index] Only players can scan."), run("vaultindex scan"));
    }

    @Test
    void scanReportsReadableControllersInLoadedChunksInTheSphere() throws CommandSyntaxException {
        vault(10, 10, new ItemStack(IRON, 64), new ItemStack(new Item(new ResourceLocation("minecraft", "stone")), 56));
        vault(-20, 8, new ItemStack(IRON, 32), ItemStack.EMPTY);
        vault(38, 38, new ItemStack(IRON, 10));
        // A non-controller part is left out, since only 2 vaults are counted.
        level.setBlockEntity(new ItemVaultBlockEntity(new BlockPos(9, 64, 8), false), null);
        // A controller with no item handler is the 1 inaccessible vault.
        level.setBlockEntity(new ItemVaultBlockEntity(new BlockPos(0, 64, 0), true), null);
        // The vault at (38, 38) is about 42 blocks away, outside 32; the two readable vaults hold
        // 64+56+32 = 152 of 4×64 = 256 items, or 59.4%.
        assertEquals(List.of("[Vault Index] Vaults within 32 blocks:", "2 vaults in 3 loaded chunks, 1 inaccessible",
                "152/256 items (59.4%), 2 types, 1 near full", "10, 64, 10: 120/128 items (93.8%), 2/2 slots, 2 types",
                "-20, 64, 8: 32/128 items (25.0%), 1/2 slots, 1 types"), run("vaultindex scan 32"));
        // The stub's getChunk loads a chunk on demand, so this checks that the scan skipped an
        // unloaded chunk in range.
        assertFalse(level.hasChunk(-1, -1));
    }

    @Test
    void listsTheFullestEightThenCountsTheRest() throws CommandSyntaxException {
        // Fills rise with x in pairs of equal fill; the first, 57 of 64, is not near full.
        for (int index = 0; index < 10; index++) {
            // Past the 57, index / 2 gives 60, 61, 61, 62, 62, 63, 63, 64, 64, at x 5 to 14.
            vault(index + 5, 0, new ItemStack(IRON, index == 0 ? 57 : 60 + index / 2));
        }
        List<String> report = run("vaultscan scan");
        assertEquals("617/640 items (96.4%), 1 types, 9 near full", report.get(2));
        // Only each x is compared: the 64s, 63s, 62s and 61s, leaving x 6 and 5 to the count.
        assertEquals(List.of("13", "14", "11", "12", "10", "9", "7", "8", "...and 2 more"),
                report.subList(3, report.size()).stream().map(line -> line.split(",")[0]).toList());
    }

    @Test
    void radiusIs16To128AndBothRootsShareA100TickCooldown() throws CommandSyntaxException {
        assertThrows(CommandSyntaxException.class, () -> run("vaultindex scan 15"));
        assertThrows(CommandSyntaxException.class, () -> run("vaultindex scan 129"));
        // The empty level gives zero totals, and this scan at time 0 starts the shared cooldown.
        assertEquals(List.of("0/0 items (0.0%), 0 types, 0 near full", "No vaults found."), run("vaultindex scan 128").subList(2, 4));
        level.setGameTime(50L);
        // 50 ticks left is 2.5 s, which is expected rounded up to 3.
        assertEquals(List.of("[Vault Index] Wait 3 s to scan again."), run("vaultscan scan"));
        level.setGameTime(99L);
        assertEquals(List.of("[Vault Index] Wait 1 s to scan again."), run("vaultindex scan 16"));
        // Refused attempts did not restart the wait, which still counts from time 0.
        level.setGameTime(100L);
        assertEquals("[Vault Index] Vaults within 64 blocks:", run("vaultscan scan").get(0));
    }

    private List<String> run(String command) throws CommandSyntaxException {
        List<String> replies = new ArrayList<>();
        dispatcher.execute(command, new CommandSourceStack(player, reply -> replies.add(reply.getString())));
        return replies;
    }

    private void vault(int x, int z, ItemStack... stacks) {
        // The vault is its own item handler, so the capability lookup at its position finds it.
        ItemVaultBlockEntity vault = new ItemVaultBlockEntity(new BlockPos(x, 64, z), true, stacks);
        level.setBlockEntity(vault, vault);
    }
}
