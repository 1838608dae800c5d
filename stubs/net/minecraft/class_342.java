// Stand-in for Minecraft's TextFieldWidget: it shows its text, or its placeholder while empty.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private String text = "";
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> listener = value -> {};

	public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) { super(message); }
	public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
	public void method_1863(Consumer<String> listener) { this.listener = listener; }
	public String method_1882() { return text; }
	/**
	 * Applies no length limit or predicate; Minecraft truncates to the maximum length before
	 * notifying.
	 */
	public void method_1852(String text) { this.text = text; listener.accept(text); }
	@Override public class_2561 shown() { return text.isEmpty() ? placeholder : class_2561.method_43470(text); }
}
