// Stand-in for Minecraft's CommandSource: suggestions among fixed candidates.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
	/** Suggests each candidate that starts with what is typed. */
	static SuggestionsBuilder method_9253(String[] candidates, SuggestionsBuilder builder) {
		for (String candidate : candidates) if (candidate.startsWith(builder.getRemaining().toLowerCase())) builder.suggest(candidate);
		return builder;
	}
}
