// Stand-in for Brigadier's CommandDispatcher: runs a typed command line against the tree, or suggests its last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", true);

	public void register(ArgumentBuilder<S> command) { root.then(command); }

	/** An unknown or incomplete command line throws. */
	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S> node = root.walk(List.of(input.split(" ", -1)), context);
		if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
		return node.run(context);
	}

	public List<String> suggest(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		List<String> words = List.of(input.split(" ", -1));
		SuggestionsBuilder builder = new SuggestionsBuilder(words.get(words.size() - 1));
		ArgumentBuilder<S> node = root.walk(words.subList(0, words.size() - 1), context);
		if (node != null) node.suggest(context, builder);
		return builder.suggestions;
	}
}
