// Stand-in for Minecraft's MinecraftClient: the one client, its player, connection and open screen.
package net.minecraft;

public class class_310 {
	public static class_310 instance;
	public class_437 field_1755;
	public class_1657 field_1724;
	public class_634 connection;

	public class_310() { instance = this; }

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.method_25423(this, 320, 240);
	}

	public void execute(Runnable task) { task.run(); }
}
