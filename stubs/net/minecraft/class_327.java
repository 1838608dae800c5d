// Stand-in for Minecraft's TextRenderer, which the mod only passes along.
package net.minecraft;

public class class_327 {}
