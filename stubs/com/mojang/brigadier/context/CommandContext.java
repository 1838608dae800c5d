// Stand-in for Brigadier's CommandContext: the source and the parsed arguments.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
	private final S source;
	public final Map<String, String> arguments = new HashMap<>();

	public CommandContext(S source) { this.source = source; }
	public S getSource() { return source; }
}
