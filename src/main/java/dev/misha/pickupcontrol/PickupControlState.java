/*
 * Keeps every player's PlayerFilter, keyed by UUID, as one saved-data object reached through the
 * overworld and registered under the mod id. fromNbt and method_75 are the read and write pair.
 * They must agree on the Players list of compounds, each holding Uuid and Filter.
 */
package dev.misha.pickupcontrol;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public final class PickupControlState extends class_18 {
	private final Map<UUID, PlayerFilter> players = new HashMap<>();

	public PlayerFilter get(UUID uuid) {
		// The first access creates a default filter and calls method_80, so a new player's entry
		// is flagged even before any change.
		return players.computeIfAbsent(uuid, ignored -> {
			method_80();
			return new PlayerFilter();
		});
	}

	public static PickupControlState get(class_3218 world) {
		// Always stored on the server's overworld, so every world reads and writes the
		// same data.
		return world.method_8503().method_30002().method_17983().method_17924(
			PickupControlState::fromNbt,
			PickupControlState::new,
			PickupControl.MOD_ID);
	}

	public static PickupControlState fromNbt(class_2487 nbt) {
		PickupControlState state = new PickupControlState();
		// 10 is the compound tag type
		class_2499 list = nbt.method_10554("Players", 10);
		for (int i = 0; i < list.size(); i++) {
			class_2487 entry = list.method_10602(i);
			// Entries without a Uuid are dropped instead of failing the whole load.
			if (entry.method_25928("Uuid")) state.players.put(entry.method_25926("Uuid"),
				PlayerFilter.fromNbt(entry.method_10562("Filter")));
		}
		return state;
	}

	@Override
	public class_2487 method_75(class_2487 nbt) {
		class_2499 list = new class_2499();
		players.forEach((uuid, filter) -> {
			class_2487 entry = new class_2487();
			entry.method_25927("Uuid", uuid);
			entry.method_10566("Filter", filter.writeNbt());
			list.add(entry);
		});
		nbt.method_10566("Players", list);
		return nbt;
	}
}
