// Stand-in for Minecraft's ClientPlayNetworkHandler: the client side of the connection, joined to the server's.
package net.minecraft;

public class class_634 {
	public final class_3244 server;

	public class_634(class_3244 server) { this.server = server; }
}
