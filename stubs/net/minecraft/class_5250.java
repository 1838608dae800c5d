// Stand-in for Minecraft's MutableText: a literal or a translation key with arguments, then appended texts.
// Keys resolve through assets/minecraft/lang/en_us.json and each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
	private static Map<String, String> language;
	private final String key;
	private final String literal;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String key, String literal, Object... args) { this.key = key; this.literal = literal; this.args = args; }

	public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }

	@Override
	public String getString() {
		// String.format throws on a bad pattern or missing argument, where Minecraft shows the raw
		// translation.
		StringBuilder out = new StringBuilder(key == null ? literal : String.format(translate(key),
			Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).toArray()));
		siblings.forEach(text -> out.append(text.getString()));
		return out.toString();
	}

	/**
	 * The table loads once, in English only, while Minecraft reloads it for the chosen language.
	 */
	private static synchronized String translate(String key) {
		if (language == null) {
			language = new HashMap<>();
			Stream.concat(Stream.of("minecraft"), FabricLoader.mods().stream().map(mod -> mod.get("id").getAsString())).forEach(namespace -> {
				InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
				if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
			});
		}
		return language.getOrDefault(key, key);
	}
}
