// Stand-in for Minecraft's PersistentStateManager: states read from the save, or created, and saved when dirty.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
	private final Map<String, class_2487> save;
	private final Map<String, class_18> loaded = new HashMap<>();

	/**
	 * States live in this map; Minecraft keeps one data file per id.
	 */
	public class_26(Map<String, class_2487> save) { this.save = save; }

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
		return (T) loaded.computeIfAbsent(id, key -> save.containsKey(key) ? read.apply(save.get(key)) : create.get());
	}

	public void save() {
		loaded.forEach((id, state) -> {
			if (state.dirty) save.put(id, state.method_75(new class_2487()));
			state.dirty = false;
		});
	}
}
