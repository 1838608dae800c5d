// Stand-in for Brigadier's CommandDispatcher: runs a typed command line against the tree, or suggests its last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.List;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = root.walk(input.split(" ", -1), context);
		if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(context);
	}

	public List<String> suggest(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		String[] words = input.split(" ", -1);
		SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
		ArgumentBuilder<S, ?> node = root.walk(Arrays.copyOf(words, words.length - 1), context);
		if (node != null) node.suggestChildren(context, builder);
		return builder.suggestions;
	}
}
