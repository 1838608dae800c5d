/*
 * Decodes one sync packet into a mutable snapshot: an enabled flag, the active profile name, and
 * then, for exactly four profiles read in a fixed order, a mode string and a set of entry strings.
 */
package dev.misha.pickupcontrol.client;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2540;

public final class ClientFilterState {
    public boolean enabled;
    public String active = "NORMAL";
    public final Map<String, String> modes = new HashMap<>();
    public final Map<String, Set<String>> entries = new HashMap<>();

    public static ClientFilterState read(class_2540 buf) {
        ClientFilterState state = new ClientFilterState();
        state.enabled = buf.readBoolean();
        state.active = buf.method_10800(32);
        for (int p = 0; p < 4; p++) {
            String profile = buf.method_10800(32);
            state.modes.put(profile, buf.method_10800(32));
            // The announced count is capped at 16384, so a count of 100000 yields 16384 reads; the
            // LinkedHashSet drops duplicates and keeps first-seen order.
            int size = Math.min(16384, buf.method_10816());
            Set<String> values = new LinkedHashSet<>();
            for (int i = 0; i < size; i++) values.add(buf.method_10800(256));
            state.entries.put(profile, values);
        }
        return state;
    }
}
