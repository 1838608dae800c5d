/*
 * Runs the mod's server, client, commands and screen in one in-process game fed with text lines,
 * and checks what it prints and the player's stored filter. act clears the buffer first, so an
 * assertion sees only the output of its own lines. filter and can read the server state directly,
 * which lets a test set up a filter without commands.
 */
package dev.misha.pickupcontrol;

import static org.junit.jupiter.api.Assertions.*;

import dev.misha.pickupcontrol.PlayerFilter.Mode;
import dev.misha.pickupcontrol.PlayerFilter.Profile;
import dev.misha.pickupcontrol.client.ClientFilterState;
import dev.misha.pickupcontrol.client.PickupControlClient;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Drives the mod through the stand-in game, as the program joins it. */
class PickupControlTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Game game = new Game(new PrintStream(out, true));

	/**
	 * Needed because the Game constructor, called from the field initializer, throws a checked
	 * ReflectiveOperationException.
	 */
	PickupControlTest() throws ReflectiveOperationException {}

	private String act(String... lines) {
		out.reset();
		for (String line : lines) game.act(line);
		return out.toString();
	}

	/**
	 * Reads game.player on each call, so after a restart it finds the reloaded state.
	 */
	private PlayerFilter filter() { return PickupControlState.get(game.player.method_51469()).get(game.player.method_5667()); }

	/**
	 * A bare name such as dirt gets the minecraft namespace from the id constructor.
	 */
	private boolean can(String item) { return PickupControl.canPickup(game.player, new class_1799(class_7923.field_41178.method_10223(new class_2960(item)), 1)); }

	@Test
	void startLeavesABlacklistedItemOnTheGround() throws Exception {
		// Runs standin.Main in a child JVM; closing stdin ends its input, and readAllBytes waits
		// for the child to close its output.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "standin.Main").start();
		process.getOutputStream().write("key open\nclick 6\ndrop cobblestone\ndrop dirt\n".getBytes());
		process.getOutputStream().close();
		String shown = new String(process.getInputStream().readAllBytes());
		// Row 6 is cobblestone and the default mode blacklists it, so only the dirt is picked up.
		assertTrue(shown.contains("left cobblestone on the ground") && shown.contains("picked up dirt"), shown);
	}

	@Test
	void configIsClampedAndABrokenOneGivesTheDefaults() throws Exception {
		Path path = Path.of("config", "pickup_control.json");
		// A cap of 0 must rise to 1 and a null junk list must be written back empty; an unparsable
		// file gives the defaults.
		Files.writeString(path, "{\"maximumEntriesPerProfile\": 0, \"junkItems\": null}");
		PickupControlConfig.load();
		assertEquals(1, PickupControlConfig.get().maximumEntriesPerProfile);
		assertTrue(Files.readString(path).contains("\"junkItems\": []"));
		Files.writeString(path, "{");
		PickupControlConfig.load();
		assertEquals(2048, PickupControlConfig.get().maximumEntriesPerProfile);
		assertTrue(PickupControlConfig.get().junkItems.contains("#minecraft:flowers"));
	}

	@Test
	void commandsChangeTheFilterAndReply() {
		filter().current().entries.add("minecraft:dirt");
		assertEquals("chat: Pickup filter disabled\n", act("/pickupcontrol disable"));
		assertFalse(filter().enabled);
		assertTrue(act("/pickupcontrol enable", "/pickupcontrol clear").endsWith("chat: Pickup list cleared\n"));
		assertTrue(filter().enabled && filter().current().entries.isEmpty());
		assertEquals("chat: Pickup profile: farm\n", act("/pickupcontrol profile farm"));
		assertEquals(Profile.FARM, filter().active);
		assertEquals("chat: Pickup profile: normal\n", act("/pickupcontrol profile moon"));
		assertEquals("suggestions: mine\n", act("tab /pickupcontrol profile m"));
		assertTrue(act("/pickupcontrol").startsWith("error:"));
	}

	@Test
	void screenActionsReachTheServerAndTheSyncComesBack() {
		act("key open");
		// Clicks 1 to 3 turn the filter off and step the profile and the mode once each, so click
		// 6 lists cobblestone on the Mine profile.
		assertTrue(act("click 1", "click 2", "click 3", "click 6").contains("1. Filter: off\n2. Profile: Mine\n3. Mode: Whitelist\n4. Clear list\n5. Done\n6. Cobblestone  ·  listed"));
		assertEquals(List.of(false, Profile.MINE, Mode.WHITELIST, Set.of("minecraft:cobblestone")), List.of(filter().enabled, filter().active, filter().current().mode, filter().current().entries));
		assertTrue(act("click 4").contains("6. Cobblestone  ·  not listed") && filter().current().entries.isEmpty());
	}

	@Test
	void canPickupFollowsTheModeUnlessDisabled() {
		PlayerFilter.ProfileData data = filter().current();
		data.entries.add("minecraft:dirt");
		// The default mode is blacklist: a listed item is refused and any other item is allowed.
		assertTrue(!can("dirt") && can("stone"));
		data.mode = Mode.WHITELIST;
		assertTrue(can("dirt") && !can("stone"));
		data.mode = Mode.INVENTORY;
		// Inventory mode allows only items the player already carries, so giving stone flips the
		// answer.
		assertFalse(can("stone"));
		act("give stone");
		assertTrue(can("stone"));
		data.mode = Mode.JUNK;
		assertTrue(!can("spider_eye") && !can("poppy") && can("stone"));
		filter().enabled = false;
		assertTrue(can("poppy"));
	}

	@Test
	void manualOverrideLastsTenTicksAndEndsOnDisconnect() {
		filter().current().entries.add("minecraft:dirt");
		// One press keeps the override through 9 ticks; the 10th tick ends it.
		act("hold manual", "release manual", "tick 9");
		assertTrue(can("dirt"));
		act("tick 1");
		assertFalse(can("dirt"));
		act("hold manual", "release manual", "restart");
		assertFalse(can("dirt"));
	}

	@Test
	void filtersAreSavedAndReadBack() {
		filter().enabled = false;
		filter().active = Profile.FARM;
		filter().current().mode = Mode.JUNK;
		filter().current().entries.addAll(List.of("minecraft:poppy", "minecraft:dirt"));
		act("restart");
		// Comparing with a list checks that the entry order survives the save, not just the set of
		// entries.
		assertEquals(List.of(false, Profile.FARM, Mode.JUNK, List.of("minecraft:poppy", "minecraft:dirt")), List.of(filter().enabled, filter().active, filter().current().mode, List.copyOf(filter().current().entries)));
	}

	@Test
	void actionsToggleKnownIdsBelowTheCap() {
		Set<String> entries = filter().current().entries;
		// An unregistered id, action 9 and an addition past the cap must all leave the list
		// unchanged.
		PickupControlClient.action(3, "dirt");
		assertEquals(Set.of("minecraft:dirt"), entries);
		PickupControlClient.action(3, "minecraft:ghost");
		PickupControlClient.action(9, "minecraft:stone");
		PickupControlConfig.get().maximumEntriesPerProfile = 1;
		PickupControlClient.action(3, "stone");
		// The cap is reset before the assertion, so a failure cannot leave it at 1 for later
		// tests.
		PickupControlConfig.get().maximumEntriesPerProfile = 2048;
		assertEquals(Set.of("minecraft:dirt"), entries);
		PickupControlClient.action(3, "minecraft:dirt");
		assertTrue(entries.isEmpty());
	}

	@Test
	void savedEntriesWithoutUuidAreSkippedAndEnabledIsTheDefault() {
		// The first saved player lacks a Uuid and must be dropped, so writing back gives one
		// entry; 10 is the compound tag type.
		class_2487 entry = new class_2487(), nbt = new class_2487();
		entry.method_25927("Uuid", game.player.method_5667());
		class_2499 players = new class_2499();
		players.addAll(List.of(new class_2487(), entry));
		nbt.method_10566("Players", players);
		PickupControlState state = PickupControlState.fromNbt(nbt);
		assertEquals(1, state.method_75(new class_2487()).method_10554("Players", 10).size());
		assertTrue(state.get(game.player.method_5667()).enabled);
	}

	@Test
	void clientReadClampsTheEntryCount() {
		class_2540 buf = PacketByteBufs.create();
		buf.writeBoolean(true);
		// Claims 20,000 ids for NORMAL but holds 16,384, so only a read capped there reaches the
		// later profiles and finds FARM as BLACKLIST.
		buf.method_10814("MINE").method_10814("NORMAL").method_10814("JUNK").method_10804(20_000);
		for (int i = 0; i < 16_384; i++) buf.method_10814("minecraft:item_" + i);
		for (String profile : List.of("MINE", "BUILDING", "FARM")) buf.method_10814(profile).method_10814("BLACKLIST").method_10804(0);
		ClientFilterState state = ClientFilterState.read(buf);
		assertEquals(16_384, state.entries.get("NORMAL").size());
		assertEquals("BLACKLIST", state.modes.get("FARM"));
	}

	@Test
	void screenSearchesScrollsAndIgnoresRowsPastTheEnd() {
		act("key open");
		assertTrue(act("scroll 1").contains("6. Cobblestone"));
		assertTrue(act("scroll -1", "scroll -1", "scroll -1", "scroll -1", "scroll -1", "scroll -1").contains("6. Oak Log  ·  not listed\n7. Poisonous Potato"));
		assertTrue(act("type oak_").contains("6. Oak Log"));
		// Row 7 is past the end of the searched list, so clicking it must list nothing.
		assertTrue(act("resize", "type wheat s", "click 7").endsWith("6. Wheat Seeds  ·  not listed\n"));
		assertTrue(filter().current().entries.isEmpty());
	}
}
