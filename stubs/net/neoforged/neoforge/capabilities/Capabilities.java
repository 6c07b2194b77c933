// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    public static final class ItemHandler {
        /**
         * NeoForge types this context as Direction, not Object.
         */
        public static final BlockCapability<IItemHandler, Object> BLOCK = new BlockCapability<>();
    }
}
