/*
 * Sends every chat line the game adds through Chat.process, which may drop the previous line from
 * the list (newest first) and refresh it, and returns the line to add instead.
 */
package dev.drasavia.mixin;

import java.util.List;

import dev.drasavia.Chat;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin {

    @Shadow @Final private List<GuiMessage> allMessages;

    @Shadow public abstract void refreshTrimmedMessages();

    @ModifyVariable(method = "addMessage", at = @At("HEAD"), argsOnly = true)
    private Component raccoon$chat(Component message) {
        return Chat.process(message, allMessages, () -> refreshTrimmedMessages());
    }
}
