// Stand-in for Brigadier's argument builders: a node of the command tree, a fixed word or a word argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
	private final String name;
	private final boolean literal;
	private final List<ArgumentBuilder<S>> children = new ArrayList<>();
	private ToIntFunction<CommandContext<S>> command;
	private BiFunction<CommandContext<S>, SuggestionsBuilder, ?> suggestions;

	public ArgumentBuilder(String name, boolean literal) { this.name = name; this.literal = literal; }
	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
	public ArgumentBuilder<S> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, ?> provider) { suggestions = provider; return this; }

	/** The node that the words lead to from this one, or null where a word does not parse; arguments go into the context. */
	public ArgumentBuilder<S> walk(List<String> words, CommandContext<S> context) {
		if (words.isEmpty()) return this;
		String word = words.get(0);
		for (ArgumentBuilder<S> child : children) if (child.literal ? child.name.equals(word) : !word.isEmpty()) {
			if (!child.literal) context.arguments.put(child.name, word);
			return child.walk(words.subList(1, words.size()), context);
		}
		return null;
	}

	public void suggest(CommandContext<S> context, SuggestionsBuilder builder) {
		for (ArgumentBuilder<S> child : children)
			if (child.literal && child.name.startsWith(builder.getRemaining())) builder.suggest(child.name);
			else if (child.suggestions != null) child.suggestions.apply(context, builder);
	}

	public int run(CommandContext<S> context) {
		if (command == null) throw new IllegalArgumentException("Incomplete command");
		return command.applyAsInt(context);
	}
}
