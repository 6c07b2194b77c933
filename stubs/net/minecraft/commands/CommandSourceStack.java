// Stand-in for Minecraft's CommandSourceStack: a player, or null for the console, and where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, Consumer<Component> chat) {
    /**
     * Ignores broadcastToAdmins; Minecraft also tells operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        chat.accept(message.get());
    }

    public void sendFailure(Component message) {
        chat.accept(message);
    }
}
