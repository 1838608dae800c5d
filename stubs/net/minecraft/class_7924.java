// Stand-in for Minecraft's RegistryKeys: the key of the item registry.
package net.minecraft;

public final class class_7924 {
	public static final class_2960 field_41197 = new class_2960("item");
}
