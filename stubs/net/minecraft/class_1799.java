// Stand-in for Minecraft's ItemStack: an item and a count, empty at count 0.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	public int count;

	public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
	public class_1792 method_7909() { return item; }
	public boolean method_7960() { return item == null || count <= 0; }
	public boolean method_31574(class_1792 other) { return item == other; }
	public boolean method_31573(class_6862 tag) { return class_7923.TAGS.getOrDefault(tag.id(), java.util.Set.of()).contains(class_7923.field_41178.method_10221(item)); }
}
