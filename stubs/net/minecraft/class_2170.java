// Stand-in for Minecraft's CommandManager: builders for the command tree.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class class_2170 {
	public enum class_5364 { INTEGRATED }

	public static ArgumentBuilder<class_2168> method_9247(String name) { return new ArgumentBuilder<>(name, true); }
	/**
	 * The argument type is ignored; any non-empty word matches.
	 */
	public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) { return new ArgumentBuilder<>(name, false); }
}
