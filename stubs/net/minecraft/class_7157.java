// Stand-in for Minecraft's CommandRegistryAccess, which the mod only passes along.
package net.minecraft;

public class class_7157 {}
