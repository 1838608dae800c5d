// Stand-in for Brigadier's SuggestionsBuilder: what is typed of the last word, and the suggestions for it.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
	private final String remaining;
	public final List<String> suggestions = new ArrayList<>();

	public SuggestionsBuilder(String remaining) { this.remaining = remaining; }
	public String getRemaining() { return remaining; }
	public SuggestionsBuilder suggest(String text) { suggestions.add(text); return this; }
}
