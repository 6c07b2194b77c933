// Stand-in for Minecraft's Component: chat text, plain or translated.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.locale.Language;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent translatable(String key, Object... args) {
        // String.format accepts any specifier here; Minecraft's translations take only %s, %n$s
        // and %%.
        return new MutableComponent(() -> String.format(Locale.ROOT, Language.getOrDefault(key), Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : arg)
                .toArray()));
    }

    MutableComponent copy();

    String getString();
}
