// Stand-in for Minecraft's integrated server: one overworld, tasks run at once on the caller's thread.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.*;

public class MinecraftServer {
	private final class_3218 overworld;

	/** Starts from a save: the compounds that the last save wrote, by state id. */
	public MinecraftServer(Map<String, class_2487> save) { overworld = new class_3218(this, new class_26(save)); }
	public class_3218 method_30002() { return overworld; }
	public void execute(Runnable task) { task.run(); }
}
