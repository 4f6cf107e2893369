/* Stand-in for Minecraft's IntegratedServer, written from this project's calls; not the real class. */
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** The server a singleplayer world runs on, inside the client. */
public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(Path worldDir, String levelName) {
		super(worldDir, levelName);
	}
}
