// Stand-in for Minecraft's PlayerEntity: an inventory, and the chat messages it was sent.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1297 {
	private final class_1661 inventory = new class_1661();
	public final List<class_2561> messages = new ArrayList<>();

	public class_1657(UUID uuid) { super(uuid); }
	public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
	public class_1661 method_31548() { return inventory; }
}
