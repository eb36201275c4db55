// Stand-in for Brigadier's ArgumentType (Brigadier is not served by any package registry here).
// This stand-in splits a command line into space-separated tokens; an argument takes one token.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
