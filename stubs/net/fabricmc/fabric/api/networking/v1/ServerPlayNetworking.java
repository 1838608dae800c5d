// Stand-in for Fabric API's ServerPlayNetworking: packets go in-process to the one client, as in single-player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	public interface PlayChannelHandler { void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender); }

	public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	public static void registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) { RECEIVERS.put(id, handler); }
	/**
	 * Ignores the player; Fabric sends over that player's own connection.
	 */
	public static void send(class_3222 player, class_2960 id, class_2540 buf) { ClientPlayNetworking.receive(id, buf); }
}
