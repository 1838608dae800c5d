// Stand-in for Minecraft's Identifier: "namespace:path", the namespace minecraft when left out.
package net.minecraft;

public record class_2960(String namespace, String path) {
	public class_2960 {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Invalid id " + namespace + ":" + path);
	}
	/**
	 * An empty namespace, as in :dirt, throws here; Minecraft reads it as minecraft.
	 */
	public class_2960(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
	public static class_2960 method_12829(String id) { try { return new class_2960(id); } catch (RuntimeException invalid) { return null; } }
	@Override public String toString() { return namespace + ":" + path; }
}
