// Stand-in for Brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

public interface SuggestionProvider<S> {
	SuggestionsBuilder getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
