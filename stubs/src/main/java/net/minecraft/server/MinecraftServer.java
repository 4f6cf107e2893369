/* Stand-in for Minecraft's MinecraftServer, written from this project's calls; not the real class. */
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

/** A server with one level; tasks given to execute run after the tick that follows. */
public class MinecraftServer {
	private final PlayerList players = new PlayerList();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final ServerLevel level = new ServerLevel();
	private final Path worldDir;
	private final WorldData worldData;
	private int tickCount;

	public MinecraftServer(Path worldDir, String levelName) {
		this.worldDir = worldDir;
		this.worldData = new WorldData(levelName);
	}

	public PlayerList getPlayerList() { return players; }
	public ServerLevel overworld() { return level; }
	public int getTickCount() { return tickCount; }
	public WorldData getWorldData() { return worldData; }

	public Path getWorldPath(LevelResource resource) {
		return worldDir.resolve(resource.id());
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One server tick: the level's entities, then the caller's end-of-tick work, then queued tasks. */
	public void tickServer(Runnable endOfTick) {
		tickCount++;
		level.tickEntities();
		endOfTick.run();
		Runnable task;
		while ((task = tasks.poll()) != null) task.run();
	}
}
