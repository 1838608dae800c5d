// Stand-in for Minecraft's KeyBinding: the host presses, holds and releases it.
package net.minecraft;

public class class_304 {
	public final String name;
	public int presses;
	public boolean held;

	public class_304(String name, class_3675.class_307 type, int code, String category) { this.name = name; }
	public boolean method_1436() { if (presses <= 0) return false; presses--; return true; }
	public boolean method_1434() { return held; }
}
