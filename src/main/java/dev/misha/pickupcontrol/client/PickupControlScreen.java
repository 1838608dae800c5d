/*
 * A control screen that lists the ids of a registry, narrowed by a search box and shown seven rows
 * at a time, with buttons that send actions to the server. Clicks only send packets, and labels
 * change once a sync arrives and onSync rereads the shared state. Search edits rebuild the
 * filtered list and scrolling moves the offset. Both then call refreshRows to relabel the rows and
 * hide the unused ones.
 */
package dev.misha.pickupcontrol.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public final class PickupControlScreen extends class_437 {
    private static final int ROWS = 7;
    private class_342 search;
    private class_4185 enabledButton;
    private class_4185 profileButton;
    private class_4185 modeButton;
    /**
     * A fixed pool of ROWS buttons reused while scrolling; row i shows filtered entry offset + i.
     */
    private final List<class_4185> rowButtons = new ArrayList<>();
    private List<class_2960> filtered = List.of();
    /**
     * The index of the first visible entry, kept within 0 to max(0, size - ROWS).
     */
    private int offset;

    public PickupControlScreen() { super(class_2561.method_43471("screen.pickup_control.title")); }

    @Override
    protected void method_25426() {
        int left = field_22789 / 2 - 150;
        search = new class_342(field_22793, left, 38, 300, 20, class_2561.method_43471("screen.pickup_control.search"));
        search.method_47404(class_2561.method_43471("screen.pickup_control.search"));
        // Any text change jumps back to the top before refiltering.
        search.method_1863(value -> { offset = 0; rebuildFilter(); });
        method_37063(search);

        enabledButton = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> PickupControlClient.action(0, "")).method_46434(left, 64, 96, 20).method_46431());
        // Sends the profile after the current one; the label changes only when the server's sync
        // comes back.
        profileButton = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> PickupControlClient.action(1, PickupControlClient.nextProfile(PickupControlClient.state.active))).method_46434(left + 102, 64, 96, 20).method_46431());
        modeButton = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> PickupControlClient.action(2, PickupControlClient.nextMode(currentMode()))).method_46434(left + 204, 64, 96, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.pickup_control.clear"), b -> PickupControlClient.action(4, "")).method_46434(left, field_22790 - 28, 145, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419()).method_46434(left + 155, field_22790 - 28, 145, 20).method_46431());

        // Cleared first so that running this setup again does not keep stale buttons in the pool.
        rowButtons.clear();
        for (int i = 0; i < ROWS; i++) {
            // A per-iteration copy, so each lambda captures its own row number.
            int row = i;
            rowButtons.add(method_37063(class_4185.method_46430(class_2561.method_43473(), b -> toggleRow(row)).method_46434(left, 91 + i * 22, 300, 20).method_46431()));
        }
        // Order matters: rebuildFilter needs the search box, and onSync needs the buttons. The
        // sync request then triggers onSync again once the reply lands.
        rebuildFilter();
        onSync();
        PickupControlClient.requestSync();
    }

    private void rebuildFilter() {
        // Guards against calls made before the search box exists.
        if (search == null) return;
        String needle = search.method_1882().toLowerCase(Locale.ROOT);
        // A blank needle keeps every id. Otherwise an id stays when its lowercased id string or
        // display name contains the needle, and results are sorted by id string.
        filtered = class_7923.field_41178.method_10235().stream()
            .filter(id -> needle.isBlank() || id.toString().toLowerCase(Locale.ROOT).contains(needle) || class_7923.field_41178.method_10223(id).method_7848().getString().toLowerCase(Locale.ROOT).contains(needle))
            .sorted(Comparator.comparing(class_2960::toString)).toList();
        // Re-clamps after the list shrinks: with 10 matches and offset 8, the maximum start is 3,
        // so the offset becomes 3; with 4 matches it becomes 0.
        offset = Math.max(0, Math.min(offset, Math.max(0, filtered.size() - ROWS)));
        refreshRows();
    }

    private void toggleRow(int row) {
        int index = offset + row;
        // Ignores clicks on rows past the end of the list.
        if (index < filtered.size()) PickupControlClient.action(3, filtered.get(index).toString());
    }

    /**
     * Falls back to BLACKLIST when the active profile has no mode, as in the initial state before
     * any sync, when modes is empty.
     */
    private String currentMode() { return PickupControlClient.state.modes.getOrDefault(PickupControlClient.state.active, "BLACKLIST"); }

    private class_2561 profileText(String profile) {
        // For example, MINE gives the key profile.pickup_control.mine.
        return class_2561.method_43471("profile.pickup_control." + profile.toLowerCase(Locale.ROOT));
    }

    private class_2561 modeText(String mode) {
        return class_2561.method_43471("mode.pickup_control." + mode.toLowerCase(Locale.ROOT));
    }

    public void onSync() {
        // Skips the update until setup has built the buttons.
        if (enabledButton == null) return;
        enabledButton.method_25355(class_2561.method_43471(PickupControlClient.state.enabled ? "screen.pickup_control.enabled" : "screen.pickup_control.disabled"));
        profileButton.method_25355(class_2561.method_43469("screen.pickup_control.profile", profileText(PickupControlClient.state.active)));
        modeButton.method_25355(class_2561.method_43469("screen.pickup_control.mode", modeText(currentMode())));
        refreshRows();
    }

    private void refreshRows() {
        if (rowButtons.isEmpty()) return;
        // Only the active profile's entries are marked; a missing profile gives an empty set, so
        // every row reads as not listed.
        Set<String> entries = PickupControlClient.state.entries.getOrDefault(PickupControlClient.state.active, Set.of());
        for (int row = 0; row < ROWS; row++) {
            class_4185 button = rowButtons.get(row);
            int index = offset + row;
            // Rows past the end of the filtered list are hidden rather than removed.
            button.field_22764 = index < filtered.size();
            if (!button.field_22764) continue;
            class_2960 id = filtered.get(index);
            class_2561 state = class_2561.method_43471(entries.contains(id.toString()) ? "screen.pickup_control.listed" : "screen.pickup_control.not_listed");
            button.method_25355(class_2561.method_43470(class_7923.field_41178.method_10223(id).method_7848().getString() + "  ·  ").method_10852(state));
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // A negative wheel amount moves down one row and a positive one moves up, clamped like
        // rebuildFilter; with 10 matches, scrolling down at offset 3 stays at 3.
        offset = Math.max(0, Math.min(Math.max(0, filtered.size() - ROWS), offset + (amount < 0 ? 1 : -1)));
        refreshRows();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the background, then the title centred at y 15, then the widgets on top.
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}
