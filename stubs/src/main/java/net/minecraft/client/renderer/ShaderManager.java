/* Stand-in for Minecraft's ShaderManager, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;

/**
 * Loads post effects: {@code assets/NS/post_effect/PATH.json} and the shaders its passes name, from the
 * resource manager. The game's own shaders (namespace minecraft) are not part of the stand-in and are skipped.
 */
public class ShaderManager {
	/** The post effect, or null (with the error printed) when it or one of its shaders cannot be read. */
	public PostChain getPostChain(Identifier id) {
		try {
			JsonObject json;
			try (Reader r = new InputStreamReader(open(id.getNamespace(), "post_effect/" + id.getPath() + ".json"), StandardCharsets.UTF_8)) {
				json = JsonParser.parseReader(r).getAsJsonObject();
			}
			List<String> shaders = new ArrayList<>();
			for (JsonElement pass : json.getAsJsonArray("passes")) {
				for (String kind : new String[] { "vertex_shader", "fragment_shader" }) {
					Identifier shader = Identifier.parse(pass.getAsJsonObject().get(kind).getAsString());
					if (shader.getNamespace().equals("minecraft")) continue;
					try (InputStream in = open(shader.getNamespace(), "shaders/" + shader.getPath() + (kind.startsWith("vertex") ? ".vsh" : ".fsh"))) {
						shaders.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					}
				}
			}
			return new PostChain(id, shaders);
		} catch (Exception e) {
			System.err.println("Failed to load post chain " + id + ": " + e);
			return null;
		}
	}

	private static InputStream open(String namespace, String path) throws Exception {
		Identifier file = Identifier.fromNamespaceAndPath(namespace, path);
		Resource resource = Minecraft.getInstance().getResourceManager().getResource(file)
				.orElseThrow(() -> new java.io.FileNotFoundException(file.toString()));
		return resource.open();
	}
}
