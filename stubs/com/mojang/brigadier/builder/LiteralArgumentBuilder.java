// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	public LiteralArgumentBuilder(String name) { super(name); }
	@Override boolean parse(String word, CommandContext<S> context) { return name.equals(word); }
	@Override void suggest(CommandContext<S> context, SuggestionsBuilder builder) { if (name.startsWith(builder.getRemaining())) builder.suggest(name); }
}
