// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path; config/ is in the working directory.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() { return INSTANCE; }
	public Path getConfigDir() { return Path.of("config"); }

	public static List<JsonObject> mods() {
		List<JsonObject> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { mods.add(new Gson().fromJson(reader, JsonObject.class)); }
		} catch (IOException error) { throw new UncheckedIOException(error); }
		return mods;
	}
}
