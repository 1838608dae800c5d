// Stand-in for Minecraft's NbtElement: a tag and its type number.
package net.minecraft;

public interface class_2520 {
	/** 1 byte (booleans), 8 string, 9 list, 10 compound, 11 int array (UUIDs). */
	byte method_10711();
}
