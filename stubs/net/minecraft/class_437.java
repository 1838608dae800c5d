// Stand-in for Minecraft's Screen: its widgets are drawn as numbered lines of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;
	public final List<class_339> children = new ArrayList<>();
	private class_310 client;

	protected class_437(class_2561 title) { field_22785 = title; }
	protected void method_25426() {}

	public void method_25423(class_310 client, int width, int height) {
		this.client = client;
		field_22789 = width;
		field_22790 = height;
		field_22793 = new class_327();
		children.clear();
		method_25426();
	}

	protected <T extends class_339> T method_37063(T widget) { children.add(widget); return widget; }
	public void method_25419() { client.method_1507(null); }
	/**
	 * Draws nothing here, while Minecraft fills the background.
	 */
	public void method_25420(class_332 context) {}
	/**
	 * Scrolling reaches no widget here; Minecraft passes it to the hovered child.
	 */
	public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
	public boolean method_25421() { return true; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (int i = 0; i < children.size(); i++) if (children.get(i).field_22764)
			context.method_27534(field_22793, class_2561.method_43470(i + ". ").method_10852(children.get(i).shown()), field_22789 / 2, 0, 0xFFFFFF);
	}
}
