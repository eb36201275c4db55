// Stand-in for Brigadier's CommandSyntaxException (Brigadier is not served by any package registry here).
package com.mojang.brigadier.exceptions;

/**
 * Brigadier's real constructors take an exception type and Message, not a String.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
