/*
 * Holds one player's pickup settings: an on/off flag, the active profile, and for each of the four
 * profiles a mode plus an ordered set of item-id strings. writeNbt and fromNbt round-trip this
 * through NBT using enum names. Renaming a constant therefore makes data saved under the old name
 * fall back to defaults.
 */
package dev.misha.pickupcontrol;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public final class PlayerFilter {
	public enum Profile { NORMAL, MINE, BUILDING, FARM;
		/**
		 * Cycles in declaration order and wraps, so FARM.next() gives NORMAL.
		 */
		public Profile next() { return values()[(ordinal() + 1) % values().length]; }
		/**
		 * Case-insensitive through Locale.ROOT. An unknown name, or null, throws inside the try
		 * and falls back to NORMAL.
		 */
		public static Profile parse(String value) { try { return valueOf(value.toUpperCase(Locale.ROOT)); } catch (RuntimeException ignored) { return NORMAL; } }
	}

	public enum Mode { BLACKLIST, WHITELIST, INVENTORY, JUNK;
		public Mode next() { return values()[(ordinal() + 1) % values().length]; }
		/**
		 * Same rule as Profile.parse, but the fallback is BLACKLIST; JUNK.next() wraps to
		 * BLACKLIST.
		 */
		public static Mode parse(String value) { try { return valueOf(value.toUpperCase(Locale.ROOT)); } catch (RuntimeException ignored) { return BLACKLIST; } }
	}

	public static final class ProfileData {
		public Mode mode = Mode.BLACKLIST;
		/**
		 * Insertion order is kept, so saved and synced lists come out in the order the ids were
		 * added.
		 */
		public final Set<String> entries = new LinkedHashSet<>();
	}

	public boolean enabled = true;
	public Profile active = Profile.NORMAL;
	public final EnumMap<Profile, ProfileData> profiles = new EnumMap<>(Profile.class);

	/**
	 * Every profile gets data up front, so current() and profiles.get never return null.
	 */
	public PlayerFilter() { for (Profile profile : Profile.values()) profiles.put(profile, new ProfileData()); }
	public ProfileData current() { return profiles.get(active); }

	public class_2487 writeNbt() {
		class_2487 nbt = new class_2487();
		nbt.method_10556("Enabled", enabled);
		nbt.method_10582("Active", active.name());
		class_2487 allProfiles = new class_2487();
		for (Profile profile : Profile.values()) {
			ProfileData data = profiles.get(profile);
			class_2487 profileNbt = new class_2487();
			profileNbt.method_10582("Mode", data.mode.name());
			class_2499 entries = new class_2499();
			data.entries.forEach(value -> entries.add(class_2519.method_23256(value)));
			profileNbt.method_10566("Entries", entries);
			allProfiles.method_10566(profile.name(), profileNbt);
		}
		nbt.method_10566("Profiles", allProfiles);
		return nbt;
	}

	public static PlayerFilter fromNbt(class_2487 nbt) {
		PlayerFilter filter = new PlayerFilter();
		// An absent Enabled key means enabled, matching the field default.
		filter.enabled = !nbt.method_10545("Enabled") || nbt.method_10577("Enabled");
		filter.active = Profile.parse(nbt.method_10558("Active"));
		class_2487 allProfiles = nbt.method_10562("Profiles");
		// tag types: 10 is compound, 8 is string
		for (Profile profile : Profile.values()) if (allProfiles.method_10573(profile.name(), 10)) {
			class_2487 profileNbt = allProfiles.method_10562(profile.name());
			ProfileData data = filter.profiles.get(profile);
			data.mode = Mode.parse(profileNbt.method_10558("Mode"));
			class_2499 entries = profileNbt.method_10554("Entries", 8);
			for (int i = 0; i < entries.size(); i++) data.entries.add(entries.method_10608(i));
		}
		return filter;
	}
}
