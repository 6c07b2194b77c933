// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
    /**
     * Brigadier accepts any ArgumentType here, through a static argument() factory; this takes
     * only integers.
     */
    public RequiredArgumentBuilder(String name, IntegerArgumentType type) {
        super(name, type);
    }
}
