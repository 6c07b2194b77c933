// Stand-in for Brigadier's IntegerArgumentType: a whole number within min..max.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    public int parse(String word) throws CommandSyntaxException {
        // Brigadier uses separate messages for a non-number, a value too low and a value too high;
        // one message covers all three here.
        if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < min || Integer.parseInt(word) > max) {
            throw new CommandSyntaxException("Expected a whole number in " + min + ".." + max + ": " + word);
        }
        return Integer.parseInt(word);
    }
}
