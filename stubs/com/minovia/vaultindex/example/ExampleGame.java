// Example of the game's part: loads the mod and runs each argument as a command typed by a player.
package com.minovia.vaultindex.example;

import com.minovia.vaultindex.VaultIndex;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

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

public final class ExampleGame {
    public static void main(String[] args) {
        new VaultIndex();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // NeoForge posts this event itself when the server builds its commands; here it is posted
        // once by hand.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        Language.loadFrom(VaultIndex.MOD_ID);

        ServerLevel level = new ServerLevel();
        Item iron = new Item(new ResourceLocation("minecraft", "iron_ingot"));
        Item stone = new Item(new ResourceLocation("minecraft", "cobblestone"));
        vault(level, 5, 3, new ItemStack(iron, 64), new ItemStack(iron, 64), new ItemStack(stone, 50));
        vault(level, -20, 10, new ItemStack(stone, 64), new ItemStack(iron, 32), ItemStack.EMPTY);
        vault(level, 40, -30, new ItemStack(iron, 10), ItemStack.EMPTY);
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0), UUID.randomUUID());
        CommandSourceStack source = new CommandSourceStack(player, reply -> System.out.println(reply.getString()));

        for (String command : args) {
            System.out.println("> /" + command);
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static void vault(ServerLevel level, int x, int z, ItemStack... stacks) {
        ItemVaultBlockEntity vault = new ItemVaultBlockEntity(new BlockPos(x, 64, z), true, stacks);
        level.setBlockEntity(vault, vault);
    }
}
