// Stand-in for Minecraft's DrawContext: drawing prints the text, a line each.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
	private final PrintStream out;

	public class_332(PrintStream out) { this.out = out; }
	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { out.println(text.getString()); }
}
