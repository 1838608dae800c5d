/*
 * Client entry point: registers two key bindings, replaces the shared filter state when a sync
 * packet arrives, and sends requests and actions to the server. The sync receiver decodes the
 * buffer first and then, inside client.execute, swaps the state and refreshes the control screen
 * if it is the current one. An end-of-tick callback opens the screen on key presses and, while the
 * manual key is held, re-sends an override packet on a countdown.
 */
package dev.misha.pickupcontrol.client;

import dev.misha.pickupcontrol.PickupControl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class PickupControlClient implements ClientModInitializer {
    private static class_304 openKey;
    private static class_304 manualKey;
    private static int manualKeepAlive;
    /**
     * Replaced as a whole object by the sync receiver, so readers see one packet's data at a time.
     */
    public static volatile ClientFilterState state = new ClientFilterState();

    @Override
    public void onInitializeClient() {
        openKey = KeyBindingHelper.registerKeyBinding(new class_304("key.pickup_control.open",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, "key.category.pickup_control"));
        manualKey = KeyBindingHelper.registerKeyBinding(new class_304("key.pickup_control.manual",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_ALT, "key.category.pickup_control"));
        ClientPlayNetworking.registerGlobalReceiver(PickupControl.SYNC, (client, handler, buf, responseSender) -> {
            ClientFilterState incoming = ClientFilterState.read(buf);
            client.execute(() -> {
                state = incoming;
                if (client.field_1755 instanceof PickupControlScreen screen) {
                    screen.onSync();
                }
            });
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openKey.method_1436()) if (client.field_1724 != null) client.method_1507(new PickupControlScreen());
            // While the manual key is held, resend the override every 5 ticks
            if (client.field_1724 != null && manualKey.method_1434()) {
                // The counter rests at 0, so the first held tick sends at once and later sends
                // come every fifth tick (ticks 1, 6, 11). Releasing the key or having no player
                // resets it to 0, so the next press sends immediately.
                if (--manualKeepAlive <= 0) {
                    manualKeepAlive = 5;
                    ClientPlayNetworking.send(PickupControl.MANUAL_OVERRIDE, PacketByteBufs.empty());
                }
            } else manualKeepAlive = 0;
        });
    }

    /**
     * Sends only when the server accepts the request channel, so opening the screen on a server
     * that does not accept it sends nothing.
     */
    public static void requestSync() {
        if (ClientPlayNetworking.canSend(PickupControl.REQUEST)) {
            ClientPlayNetworking.send(PickupControl.REQUEST, PacketByteBufs.empty());
        }
    }

    /**
     * Writes the action code as one byte and then the value string, with null sent as an empty
     * string. The screen uses code 0 for the enabled button, 1 for the profile, 2 for the mode, 3
     * for a row's id and 4 for clear.
     */
    public static void action(int action, String value) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeByte(action);
        buf.method_10814(value == null ? "" : value);
        ClientPlayNetworking.send(PickupControl.ACTION, buf);
    }

    /**
     * Steps through the four profiles in order and wraps FARM back to NORMAL; an unknown or null
     * input yields NORMAL.
     */
    public static String nextProfile(String value) {
        String[] values = {"NORMAL", "MINE", "BUILDING", "FARM"};
        for (int i = 0; i < values.length; i++) if (values[i].equals(value)) return values[(i + 1) % values.length];
        return values[0];
    }

    /**
     * Wraps JUNK back to BLACKLIST; an unknown or null input yields BLACKLIST.
     */
    public static String nextMode(String value) {
        String[] values = {"BLACKLIST", "WHITELIST", "INVENTORY", "JUNK"};
        for (int i = 0; i < values.length; i++) if (values[i].equals(value)) return values[(i + 1) % values.length];
        return values[0];
    }
}
