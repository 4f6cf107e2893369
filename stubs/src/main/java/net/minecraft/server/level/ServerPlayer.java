/* Stand-in for Minecraft's ServerPlayer, written from this project's calls; not the real class. */
package net.minecraft.server.level;

import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;

/** A player on the server. */
public class ServerPlayer extends Player {
	private GameType gameMode = GameType.SURVIVAL;
	private final FoodData food = new FoodData();

	public ServerPlayer(ServerLevel level, GameProfile profile) {
		super(level, profile);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) level;
	}

	public GameType gameMode() { return gameMode; }
	public boolean setGameMode(GameType mode) { gameMode = mode; return true; }
	public FoodData getFoodData() { return food; }

	/**
	 * Ignores the relative flags and sets absolute position and rotation, where Minecraft adds
	 * flagged values as offsets.
	 */
	public boolean teleportTo(ServerLevel to, double x, double y, double z, Set<?> relative, float yRot, float xRot, boolean resetCamera) {
		level = to;
		setPos(x, y, z);
		setRot(yRot, xRot);
		return true;
	}
}
