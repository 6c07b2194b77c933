/*
 * Mod entry point that creates one VaultScanner for the mod's lifetime and passes it to the
 * command tree whenever commands are registered, so cooldowns outlast command reloads.
 */
package com.minovia.vaultindex;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod(VaultIndex.MOD_ID)
public final class VaultIndex {
    public static final String MOD_ID = "vaultindex";

    private final VaultScanner scanner = new VaultScanner();

    public VaultIndex() {
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        VaultIndexCommands.register(event.getDispatcher(), scanner);
    }
}
