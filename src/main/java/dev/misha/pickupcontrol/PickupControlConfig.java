/*
 * Reads pickup_control.json from the Fabric config directory with Gson into one shared instance,
 * then clamps and fills in values. It writes the result straight back, so after a successful load
 * the file exists and holds the corrected settings. Any exception while reading or writing
 * replaces the instance with a fresh default one. isJunk checks a stack against the junk list: an
 * entry starting with # names an item tag, and any other entry is an exact item id.
 */
package dev.misha.pickupcontrol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class PickupControlConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("pickup_control.json");
	/**
	 * volatile so callers of get() see the instance that load swaps in, without taking the lock.
	 */
	private static volatile PickupControlConfig instance = new PickupControlConfig();

	public int maximumEntriesPerProfile = 2048;
	public List<String> junkItems = new ArrayList<>(List.of(
		"minecraft:rotten_flesh", "minecraft:poisonous_potato", "minecraft:spider_eye",
		"minecraft:dead_bush", "#minecraft:flowers"));

	public static PickupControlConfig get() { return instance; }

	public static synchronized void load() {
		try {
			Files.createDirectories(PATH.getParent());
			if (Files.exists(PATH)) try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
				PickupControlConfig loaded = GSON.fromJson(reader, PickupControlConfig.class);
				if (loaded != null) instance = loaded;
			}
			// Clamp to the range 1 to 16384: 0 becomes 1 and 50000 becomes 16384.
			instance.maximumEntriesPerProfile = Math.max(1, Math.min(16_384, instance.maximumEntriesPerProfile));
			if (instance.junkItems == null) instance.junkItems = new ArrayList<>();
			try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
				GSON.toJson(instance, writer);
			}
		} catch (Exception error) {
			PickupControl.LOGGER.error("Unable to load pickup_control.json; safe defaults will be used", error);
			instance = new PickupControlConfig();
		}
	}

	public boolean isJunk(class_1799 stack) {
		// A malformed entry throws and is skipped, so the remaining entries are still checked.
		for (String value : junkItems) try {
			if (value.startsWith("#")) {
				// The text after # is the tag id; for example, #minecraft:flowers tests the
				// minecraft:flowers item tag.
				class_2960 id = new class_2960(value.substring(1));
				if (stack.method_31573(class_6862.method_40092(class_7924.field_41197, id))) return true;
			} else if (PickupControl.itemId(stack).toString().equals(value)) return true;
		} catch (RuntimeException ignored) {}
		return false;
	}
}
