// Stand-in for Minecraft's NbtList: tags of one type.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<Object> {
	public class_2487 method_10602(int index) { return get(index) instanceof class_2487 compound ? compound : new class_2487(); }
	public String method_10608(int index) { return get(index) instanceof class_2519 string ? string.value() : ""; }
}
