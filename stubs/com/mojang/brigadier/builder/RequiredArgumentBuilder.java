// Stand-in for Brigadier's RequiredArgumentBuilder: a word argument, with its suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
	private SuggestionProvider<S> suggestions;

	public RequiredArgumentBuilder(String name) { super(name); }
	public RequiredArgumentBuilder<S> suggests(SuggestionProvider<S> provider) { suggestions = provider; return this; }
	@Override boolean parse(String word, CommandContext<S> context) { context.arguments.put(name, word); return !word.isEmpty(); }
	@Override void suggest(CommandContext<S> context, SuggestionsBuilder builder) { if (suggestions != null) suggestions.getSuggestions(context, builder); }
}
