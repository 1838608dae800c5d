// Stand-in for Minecraft's ItemEntity: a stack on the ground that a touching player picks up.
package net.minecraft;

public class class_1542 {
	private final class_1799 stack;

	public class_1542(class_1799 stack) { this.stack = stack; }
	public class_1799 method_6983() { return stack; }
	public void method_5694(class_1657 player) { player.method_31548().method_7394(stack); }
}
