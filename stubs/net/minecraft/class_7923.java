// Stand-in for Minecraft's Registries: a handful of vanilla items and the item tag minecraft:flowers.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public final class class_7923 {
	public static final class_2348<class_1792> field_41178 = new class_2348<>();
	public static final Map<class_2960, Set<class_2960>> TAGS = Map.of(new class_2960("flowers"), Set.of(new class_2960("dandelion"), new class_2960("poppy")));

	static {
		for (String path : "stone dirt cobblestone oak_log diamond wheat_seeds dandelion poppy dead_bush rotten_flesh poisonous_potato spider_eye".split(" "))
			field_41178.register(new class_2960(path), new class_1792());
	}
}
