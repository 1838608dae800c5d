// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree, with its children and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	final String name;
	final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	Command<S> command;

	ArgumentBuilder(String name) { this.name = name; }

	@SuppressWarnings("unchecked")
	public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }

	@SuppressWarnings("unchecked")
	public T executes(Command<S> command) { this.command = command; return (T) this; }

	public Command<S> getCommand() { return command; }

	/** The node that the words lead to from this one, or null where a word does not parse. */
	public ArgumentBuilder<S, ?> walk(String[] words, CommandContext<S> context) {
		ArgumentBuilder<S, ?> node = this;
		for (String word : words) if (node != null) node = node.children.stream().filter(child -> child.parse(word, context)).findFirst().orElse(null);
		return node;
	}

	public void suggestChildren(CommandContext<S> context, SuggestionsBuilder builder) { children.forEach(child -> child.suggest(context, builder)); }

	/** Takes one word of the command line, storing it in the context where it is an argument. */
	abstract boolean parse(String word, CommandContext<S> context);
	abstract void suggest(CommandContext<S> context, SuggestionsBuilder builder);
}
