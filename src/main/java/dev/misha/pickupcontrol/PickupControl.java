/*
 * Server side of a per-player item pickup filter. Clients send requests, actions and short manual
 * overrides over custom packets, and players can also use the /pickupcontrol command. Each change
 * edits the player's PlayerFilter in the shared PickupControlState, calls method_80 on that state
 * and pushes the whole filter back through sync. canPickup makes the decision: a live manual
 * override wins, a disabled filter allows everything, and otherwise the active profile's mode
 * judges the stack's item id. onInitialize loads the config first, then registers the packet
 * receivers and the command.
 */
package dev.misha.pickupcontrol;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PickupControl implements ModInitializer {
	public static final String MOD_ID = "pickup_control";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final class_2960 REQUEST = id("request");
	public static final class_2960 ACTION = id("action");
	public static final class_2960 MANUAL_OVERRIDE = id("manual_override");
	public static final class_2960 SYNC = id("sync");
	/**
	 * Per-player deadline, on the clock read by method_8510 on the player's world, up to which
	 * canPickup allows any item. Entries are only removed on disconnect; a stale one simply stops
	 * matching.
	 */
	private static final Map<UUID, Long> MANUAL_UNTIL = new ConcurrentHashMap<>();

	@Override
	public void onInitialize() {
		PickupControlConfig.load();
		registerNetworking();
		registerCommands();
		LOGGER.info("Pickup Control 1.0.0 initialized");
	}

	private static void registerNetworking() {
		ServerPlayNetworking.registerGlobalReceiver(REQUEST, (server, player, handler, buf, responseSender) ->
			server.execute(() -> sync(player)));
		// Sets the deadline 10 ahead of now. An override sent at 500 stores 510, so pickups pass
		// for every check from 500 through 510 inclusive. A repeated packet overwrites the value,
		// extending the window rather than adding to it.
		ServerPlayNetworking.registerGlobalReceiver(MANUAL_OVERRIDE, (server, player, handler, buf, responseSender) ->
			server.execute(() -> MANUAL_UNTIL.put(player.method_5667(), player.method_51469().method_8510() + 10L)));
		ServerPlayNetworking.registerGlobalReceiver(ACTION, (server, player, handler, buf, responseSender) -> {
			// Both values are read from the buffer before handing off, so the task queued with
			// server.execute captures only the decoded action and text, the text capped at 256
			// characters.
			int action = buf.readUnsignedByte();
			String value = buf.method_10800(256);
			server.execute(() -> applyAction(player, action, value));
		});
		// A joining player gets their stored filter at once; if none exists yet, a default one is
		// created.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.field_14140));
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> MANUAL_UNTIL.remove(handler.field_14140.method_5667()));
	}

	private static void applyAction(class_3222 player, int action, String value) {
		PickupControlState state = PickupControlState.get(player.method_51469());
		PlayerFilter filter = state.get(player.method_5667());
		// Action codes: 0 toggles enabled, 1 selects a profile, 2 sets the current profile's mode,
		// 3 toggles one item id and 4 empties the current profile's list. Profile and mode names
		// that fail to parse fall back to NORMAL and BLACKLIST.
		switch (action) {
			case 0 -> filter.enabled = !filter.enabled;
			case 1 -> filter.active = PlayerFilter.Profile.parse(value);
			case 2 -> filter.current().mode = PlayerFilter.Mode.parse(value);
			case 3 -> {
				class_2960 id = class_2960.method_12829(value);
				// Only ids present in the item registry are accepted. The stored string is the
				// parsed id's toString form, which is the same form canPickup builds from a stack,
				// so lookups match.
				if (id != null && class_7923.field_41178.method_10250(id)) {
					String normalized = id.toString();
					// This is a toggle: an existing entry is removed, otherwise it is added only
					// while below the config cap. With a cap of 2048 and 2048 entries, a new id is
					// silently ignored, but removals still work.
					if (!filter.current().entries.remove(normalized)
						&& filter.current().entries.size() < PickupControlConfig.get().maximumEntriesPerProfile) {
						filter.current().entries.add(normalized);
					}
				}
			}
			case 4 -> filter.current().entries.clear();
			// Unknown codes return before method_80 or sync, so nothing is flagged or sent.
			default -> { return; }
		}
		// Flag the state, then resend the whole filter so the client shows the result of the
		// action.
		state.method_80();
		sync(player);
	}

	private static void registerCommands() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
			class_2170.method_9247("pickupcontrol")
				.then(class_2170.method_9247("enable").executes(ctx -> setEnabled(ctx.getSource().method_9207(), true)))
				.then(class_2170.method_9247("disable").executes(ctx -> setEnabled(ctx.getSource().method_9207(), false)))
				.then(class_2170.method_9247("clear").executes(ctx -> clear(ctx.getSource().method_9207())))
				.then(class_2170.method_9247("profile").then(class_2170.method_9244("name", StringArgumentType.word())
					.suggests((ctx, builder) -> class_2172.method_9253(new String[]{"normal", "mine", "building", "farm"}, builder))
					.executes(ctx -> setProfile(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")))))
		));
	}

	private static int setEnabled(class_3222 player, boolean enabled) {
		PickupControlState state = PickupControlState.get(player.method_51469());
		state.get(player.method_5667()).enabled = enabled;
		state.method_80();
		sync(player);
		player.method_7353(class_2561.method_43471(enabled ? "command.pickup_control.enabled" : "command.pickup_control.disabled"), false);
		return 1;
	}

	private static int clear(class_3222 player) {
		PickupControlState state = PickupControlState.get(player.method_51469());
		state.get(player.method_5667()).current().entries.clear();
		state.method_80();
		sync(player);
		player.method_7353(class_2561.method_43471("command.pickup_control.cleared"), false);
		return 1;
	}

	private static int setProfile(class_3222 player, String name) {
		PickupControlState state = PickupControlState.get(player.method_51469());
		PlayerFilter filter = state.get(player.method_5667());
		// An unrecognised name becomes NORMAL, and the reply reports the profile actually set, in
		// lower case.
		filter.active = PlayerFilter.Profile.parse(name);
		state.method_80();
		sync(player);
		player.method_7353(class_2561.method_43469("command.pickup_control.profile", filter.active.name().toLowerCase()), false);
		return 1;
	}

	public static boolean canPickup(class_3222 player, class_1799 stack) {
		Long until = MANUAL_UNTIL.get(player.method_5667());
		// A live manual override allows any item before the filter is even looked up.
		if (until != null && player.method_51469().method_8510() <= until) return true;
		PlayerFilter filter = PickupControlState.get(player.method_51469()).get(player.method_5667());
		// A disabled filter lets everything through.
		if (!filter.enabled) return true;
		String id = itemId(stack).toString();
		// Only the active profile counts. BLACKLIST allows ids that are not listed, WHITELIST
		// allows only listed ones, and JUNK allows anything the config does not class as junk.
		return switch (filter.current().mode) {
			case BLACKLIST -> !filter.current().entries.contains(id);
			case WHITELIST -> filter.current().entries.contains(id);
			// Allows the item only if a non-empty stack in the main inventory holds the same item.
			case INVENTORY -> player.method_31548().field_7547.stream().anyMatch(carried -> !carried.method_7960() && carried.method_31574(stack.method_7909()));
			case JUNK -> !PickupControlConfig.get().isJunk(stack);
		};
	}

	public static void sync(class_3222 player) {
		PlayerFilter filter = PickupControlState.get(player.method_51469()).get(player.method_5667());
		class_2540 buf = PacketByteBufs.create();
		// The client must read the packet in this order: enabled flag, then active profile name.
		// Then, for all four profiles in declaration order, come the profile name, the mode name,
		// the entry count and each entry string in insertion order.
		buf.writeBoolean(filter.enabled);
		buf.method_10814(filter.active.name());
		for (PlayerFilter.Profile profile : PlayerFilter.Profile.values()) {
			var data = filter.profiles.get(profile);
			buf.method_10814(profile.name());
			buf.method_10814(data.mode.name());
			buf.method_10804(data.entries.size());
			data.entries.forEach(buf::method_10814);
		}
		ServerPlayNetworking.send(player, SYNC, buf);
	}

	public static class_2960 itemId(class_1799 stack) { return class_7923.field_41178.method_10221(stack.method_7909()); }
	public static class_2960 id(String path) { return new class_2960(MOD_ID, path); }
}
