// Stand-in for Minecraft's NbtCompound: named tags, booleans and UUIDs; a missing or mistyped key reads as empty.
package net.minecraft;

import java.util.*;

public class class_2487 {
	private final Map<String, Object> values = new HashMap<>();

	/** The tag type: 1 byte (booleans), 8 string, 9 list, 10 compound, 11 int array (UUIDs). */
	static int type(Object tag) { return tag instanceof Boolean ? 1 : tag instanceof class_2519 ? 8 : tag instanceof class_2499 ? 9 : tag instanceof class_2487 ? 10 : tag instanceof UUID ? 11 : 0; }

	/**
	 * Stores any object and returns nothing; Minecraft's put returns the replaced element.
	 */
	public void method_10566(String key, Object tag) { values.put(key, tag); }
	public void method_10556(String key, boolean value) { values.put(key, value); }
	public void method_10582(String key, String value) { values.put(key, class_2519.method_23256(value)); }
	public void method_25927(String key, UUID value) { values.put(key, value); }
	public boolean method_10545(String key) { return values.containsKey(key); }
	/**
	 * Type 99, which Minecraft treats as any number, never matches here.
	 */
	public boolean method_10573(String key, int type) { return type(values.get(key)) == type; }
	public boolean method_25928(String key) { return method_10573(key, 11); }
	public boolean method_10577(String key) { return Boolean.TRUE.equals(values.get(key)); }
	public UUID method_25926(String key) { return (UUID) values.get(key); }
	public String method_10558(String key) { return values.get(key) instanceof class_2519 string ? string.value() : ""; }
	public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 compound ? compound : new class_2487(); }

	public class_2499 method_10554(String key, int type) {
		return values.get(key) instanceof class_2499 list && (list.isEmpty() || type(list.get(0)) == type) ? list : new class_2499();
	}
}
