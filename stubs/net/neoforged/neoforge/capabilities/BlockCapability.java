// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

public final class BlockCapability<T, C> {
}
