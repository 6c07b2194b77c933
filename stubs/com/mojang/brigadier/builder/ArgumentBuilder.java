// Stand-in for Brigadier's ArgumentBuilder: a node of a command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private final String name;
    private final IntegerArgumentType type;
    private Command<S> command;

    ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public int execute(String[] words, int index, Map<String, Object> arguments, S source) throws CommandSyntaxException {
        if (index == words.length && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        // Brigadier tries every matching child and keeps the best parse; here the first child that
        // accepts the word wins, and a later failure does not backtrack.
        for (ArgumentBuilder<S, ?> child : children) {
            // An argument parses the word under its name; a literal, with no type, matches its own name.
            if (index < words.length && (child.type != null || child.name.equals(words[index]))) {
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(words[index]));
                }
                return child.execute(words, index + 1, arguments, source);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }
}
