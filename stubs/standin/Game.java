// Stand-in game, host: an integrated server with one overworld, one client and one player, who does one action a
// line read from standard input; after each it prints what the player sees: chat, and the open screen.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Game {
	private static final String USAGE = "usage: /COMMAND | tab /COMMAND | key open | hold manual | release manual | tick N | type TEXT | click N | scroll N | resize | give ITEM | drop ITEM | restart";
	private static boolean modsLoaded;
	private final Map<String, class_2487> save = new HashMap<>();
	private final UUID uuid = UUID.randomUUID();
	private final PrintStream out;
	public final class_310 client = new class_310();
	public MinecraftServer server;
	public class_3222 player;
	private class_3244 handler;
	private CommandDispatcher<class_2168> dispatcher;

	public Game(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		loadMods();
		start();
	}

	public static void main(String[] args) throws Exception {
		Game game = new Game(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) game.act(line);
	}

	/** Creates and initializes each mod's main, then client entrypoints, once a process, as Fabric Loader does. */
	private static synchronized void loadMods() throws ReflectiveOperationException {
		if (modsLoaded) return;
		modsLoaded = true;
		// Entrypoints run mod by mod, main then client, while Fabric Loader runs every mod's main
		// entrypoints before any client one.
		for (JsonObject mod : FabricLoader.mods()) for (String side : new String[] {"main", "client"})
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
				Object initializer = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
				if (initializer instanceof ModInitializer main) main.onInitialize();
				else ((ClientModInitializer) initializer).onInitializeClient();
			}
	}

	/** Starts the server from the save, registers the commands and connects the player. */
	private void start() {
		server = new MinecraftServer(save);
		dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED));
		player = new class_3222(server.method_30002(), uuid);
		handler = new class_3244(player);
		client.connection = new class_634(handler);
		client.field_1724 = new class_1657(uuid);
		ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(handler, new PacketSender() {}, server));
	}

	public void act(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			// A failing command reaches the catch below and prints as an error, while Minecraft
			// reports it to the player in chat.
			if (line.startsWith("/")) dispatcher.execute(line.substring(1), new class_2168(player));
			else switch (words[0]) {
				case "tab" -> out.println("suggestions: " + String.join(" ", dispatcher.suggest(rest.substring(1), new class_2168(player))));
				case "key", "hold", "release" -> {
					class_304 key = KeyBindingHelper.KEYS.stream().filter(binding -> binding.name.endsWith("." + rest)).findFirst().orElseThrow(() -> new IllegalArgumentException("No key " + rest));
					if (words[0].equals("key")) key.presses++;
					else key.held = words[0].equals("hold");
					tick(1);
				}
				case "tick" -> tick(Integer.parseInt(rest));
				case "type" -> client.field_1755.children.forEach(widget -> { if (widget instanceof class_342 field) field.method_1852(rest); });
				case "click" -> ((class_4185) client.field_1755.children.get(Integer.parseInt(rest))).method_25306();
				case "scroll" -> client.field_1755.method_25401(0, 0, Double.parseDouble(rest));
				case "resize" -> client.field_1755.method_25423(client, 320, 240);
				case "give" -> player.method_31548().method_7394(new class_1799(item(rest), 1));
				case "drop" -> {
					class_1542 entity = new class_1542(new class_1799(item(rest), 1));
					entity.method_5694(player);
					out.println(entity.method_6983().method_7960() ? "picked up " + rest : "left " + rest + " on the ground");
				}
				case "restart" -> restart();
				default -> out.println(USAGE);
			}
		} catch (Exception error) {
			out.println("error: " + error.getMessage());
		}
		player.messages.forEach(message -> out.println("chat: " + message.getString()));
		player.messages.clear();
		if (client.field_1755 != null) client.field_1755.method_25394(new class_332(out), 0, 0, 0);
	}

	/** Each tick the server's time goes on, then the client's tick ends. */
	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.method_30002().time++;
			// Only the client's end-of-tick event fires here, while Fabric also fires
			// start-of-tick and server tick events each tick.
			ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
		}
	}

	private static class_1792 item(String id) {
		class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
		if (item == null) throw new IllegalArgumentException("No item " + id);
		return item;
	}

	/** The player leaves, the world is saved, and the server starts again from the save. */
	private void restart() {
		ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(handler, server));
		client.connection = null;
		client.field_1724 = null;
		client.method_1507(null);
		server.method_30002().method_17983().save();
		start();
	}
}
