// Stand-in for Minecraft's MutableComponent: text with a colour and appended siblings.
package net.minecraft.network.chat;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private Supplier<String> text;
    private ChatFormatting color;

    MutableComponent(Supplier<String> text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        color = format;
        return this;
    }

    public MutableComponent append(Component sibling) {
        Supplier<String> before = text;
        // Siblings are flattened into text, dropping their styles; Minecraft keeps a sibling list.
        text = () -> before.get() + sibling.getString();
        return this;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(text).withStyle(color);
    }

    @Override
    public String getString() {
        return text.get();
    }
}
