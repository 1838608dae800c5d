// Stand-in for Brigadier's StringArgumentType: a single word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
	public static StringArgumentType word() { return new StringArgumentType(); }
	/**
	 * A missing argument gives null in this stub; Brigadier's getString throws instead.
	 */
	public static String getString(CommandContext<?> context, String name) { return context.arguments.get(name); }
}
