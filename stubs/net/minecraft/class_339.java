// Stand-in for Minecraft's ClickableWidget: a visible flag and a message.
package net.minecraft;

public class class_339 {
	public boolean field_22764 = true;
	private class_2561 message;

	public class_339(class_2561 message) { this.message = message; }
	public void method_25355(class_2561 message) { this.message = message; }
	/** What the widget shows. */
	public class_2561 shown() { return message; }
}
