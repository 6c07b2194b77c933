/*
 * Builds the Brigadier command tree for vault scanning and registers it under two root names that
 * behave the same way and route to one shared VaultScanner.
 */
package com.minovia.vaultindex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

final class VaultIndexCommands {
    private VaultIndexCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher, VaultScanner scanner) {
        dispatcher.register(root("vaultindex", scanner));
        dispatcher.register(root("vaultscan", scanner));
    }

    /**
     * The bare root shows help, scan alone uses DEFAULT_RADIUS, and scan with a radius accepts
     * only MIN_RADIUS to MAX_RADIUS (16 to 128); Brigadier rejects any other value before scan is
     * called.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> root(String name, VaultScanner scanner) {
        return Commands.literal(name)
                .executes(context -> scanner.help(context.getSource()))
                .then(Commands.literal("scan")
                        .executes(context -> scanner.scan(context.getSource(), VaultScanner.DEFAULT_RADIUS))
                        .then(Commands.argument("radius", IntegerArgumentType.integer(VaultScanner.MIN_RADIUS, VaultScanner.MAX_RADIUS))
                                .executes(context -> scanner.scan(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "radius")))));
    }
}
