// Stand-in for Minecraft's DefaultedRegistry: ids and entries both ways.
package net.minecraft;

import java.util.*;

public class class_2348<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	public T register(class_2960 id, T entry) { entries.put(id, entry); ids.put(entry, id); return entry; }
	public boolean method_10250(class_2960 id) { return entries.containsKey(id); }
	public class_2960 method_10221(T entry) { return ids.get(entry); }
	public Set<class_2960> method_10235() { return entries.keySet(); }
	/**
	 * Unknown ids give null; Minecraft's defaulted registry returns its default entry.
	 */
	public T method_10223(class_2960 id) { return entries.get(id); }
}
