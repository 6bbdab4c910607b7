// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;

/** Resources are read from assets/<namespace>/<path> on the class path. */
public class ResourceManager {
	/**
	 * Only the class path is searched here, while Minecraft looks through the loaded resource
	 * packs.
	 */
	public Resource getResourceOrThrow(Identifier id) throws FileNotFoundException {
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
		if (url == null) {
			throw new FileNotFoundException(id.toString());
		}
		return new Resource(url);
	}

	public record Resource(URL url) {
		public BufferedReader openAsReader() throws IOException {
			return new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
		}
	}
}
