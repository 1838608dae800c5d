// Stand-in for Minecraft's ServerWorld: its server, time and saved states.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 {
	private final MinecraftServer server;
	private final class_26 states;
	public long time;

	public class_3218(MinecraftServer server, class_26 states) { this.server = server; this.states = states; }
	public MinecraftServer method_8503() { return server; }
	public class_26 method_17983() { return states; }
	public long method_8510() { return time; }
}
