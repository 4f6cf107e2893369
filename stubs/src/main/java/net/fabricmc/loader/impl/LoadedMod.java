// Stand-in for Fabric Loader, written for this project: one fabric.mod.json read from the class path.
package net.fabricmc.loader.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

final class LoadedMod implements ModContainer, ModMetadata {
	private final String id, name;
	private final Version version;
	final List<String> mixinConfigs = new ArrayList<>();
	final Map<String, List<String>> entrypoints = new HashMap<>();

	LoadedMod(JsonObject json, String source) {
		id = string(json, "id", source);
		name = json.has("name") ? string(json, "name", source) : id;
		String v = string(json, "version", source);
		// The version is kept as the raw string; Fabric Loader parses it into a semantic version
		// when it can, which this stub never does.
		version = new Version() {
			public String getFriendlyString() {
				return v;
			}

			public String toString() {
				return v;
			}
		};
		// mixin configs for the server side only are not applied on a client
		for (JsonElement e : list(json.get("mixins")))
			if (!(e.isJsonObject() && e.getAsJsonObject().has("environment")
					&& "server".equals(e.getAsJsonObject().get("environment").getAsString())))
				mixinConfigs.add(value(e, "config"));
		if (json.has("entrypoints"))
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
				List<String> classes = new ArrayList<>();
				// Only an entry's "value" is read: a Fabric "adapter" field is ignored here,
				// unlike Fabric Loader, so each value is treated as a plain Java entrypoint.
				for (JsonElement e : list(entry.getValue())) classes.add(value(e, "value"));
				entrypoints.put(entry.getKey(), classes);
			}
	}

	private static String string(JsonObject json, String field, String source) {
		JsonElement e = json.get(field);
		if (e == null || !e.isJsonPrimitive()) throw new IllegalStateException(source + ": no \"" + field + "\"");
		return e.getAsString();
	}

	private static List<JsonElement> list(JsonElement e) {
		List<JsonElement> out = new ArrayList<>();
		if (e == null) return out;
		if (e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
		else out.add(e);
		return out;
	}

	/** A plain string, or an object's field (Fabric allows both). */
	private static String value(JsonElement e, String field) {
		return e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString();
	}

	@Override
	public ModMetadata getMetadata() {
		return this;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public Version getVersion() {
		return version;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return id + " " + version;
	}
}
