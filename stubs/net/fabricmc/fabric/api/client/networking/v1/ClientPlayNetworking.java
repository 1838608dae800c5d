// Stand-in for Fabric API's ClientPlayNetworking: packets go in-process to the integrated server, as in single-player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
	public interface PlayChannelHandler { void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender); }

	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	/**
	 * Replaces an earlier handler; Fabric keeps that one and returns false.
	 */
	public static void registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) { RECEIVERS.put(id, handler); }

	public static boolean canSend(class_2960 id) { return class_310.instance.connection != null && ServerPlayNetworking.RECEIVERS.containsKey(id); }

	public static void send(class_2960 id, class_2540 buf) {
		class_3244 server = class_310.instance.connection.server;
		ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(id);
		// Runs the server handler at once on this thread, not on Fabric's network thread.
		if (receiver != null) receiver.receive(server.field_14140.method_51469().method_8503(), server.field_14140, server, buf, new PacketSender() {});
	}

	/** Delivers a packet from the server. */
	public static void receive(class_2960 id, class_2540 buf) {
		class_310 client = class_310.instance;
		PlayChannelHandler receiver = RECEIVERS.get(id);
		if (receiver != null && client.connection != null) receiver.receive(client, client.connection, buf, new PacketSender() {});
	}
}
