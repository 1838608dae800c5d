// Stand-in for Minecraft's PlayerInventory: 36 slots.
package net.minecraft;

import java.util.*;

public class class_1661 {
	public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, new class_1799(null, 0)));

	/** Moves the stack into the first empty slot; false when there is none. */
	public boolean method_7394(class_1799 stack) {
		for (int slot = 0; slot < field_7547.size(); slot++) if (field_7547.get(slot).method_7960()) {
			field_7547.set(slot, new class_1799(stack.method_7909(), stack.count));
			stack.count = 0;
			return true;
		}
		return false;
	}
}
