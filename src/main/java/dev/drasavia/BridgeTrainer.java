/*
 * Runs one bridging practice session at a time, with all state held in static fields. start()
 * looks for an empty stretch of sky above the player and saves their position, game mode and
 * inventory copies. It then builds a stone start platform and a gold finish platform, switches to
 * survival and calls reset(). tick() must run every server tick: it keeps the shared tick counter,
 * starts the timer when the player steps off, and sends them back on a fall, on leaving the
 * corridor or on reaching the gold. stop() or playerLeaving() clears the built blocks and restores
 * what start() saved.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bridge Trainer: a practice area. You're moved to an empty stretch of sky, given blocks,
 * and timed over how long it takes to bridge 30 blocks to a gold platform. Fall and you reset and go
 * again. It runs in survival, saving your inventory + gamemode and handing them back when it stops.
 */
public class BridgeTrainer {

	/**
	 * Distance in blocks from the start block to the finish block along dir, so finish() is
	 * start.relative(dir, 30).
	 */
	public static final int LENGTH = 30;
	private static final int HEIGHT = 160;

	/**
	 * Half-width of the corridor that is checked and cleared, and how far it reaches before the
	 * start and past the finish; tick() sends the player back once they are more than AREA - 4.5 =
	 * 3.5 blocks sideways.
	 */
	private static final int AREA = 8;     // cleared terrain beside the bridge line

	/**
	 * Non-null exactly while a session is active; running(), stop(), playerLeaving(), tick() and
	 * hudLine() all gate on it.
	 */
	private static volatile UUID player = null;
	private static ServerLevel level;
	/**
	 * The player stands in this block; its platform is the layer at y - 1.
	 */
	private static BlockPos start;       // platform you stand on; the bridge runs +dir from it
	private static Direction dir;
	private static BlockPos backPos;
	private static float backYaw, backPitch;
	private static GameType modeBefore;
	private static List<ItemStack> savedItems;

	/**
	 * Holds the value of ticks when the player left the start; elapsed time is ticks -
	 * runStartTick.
	 */
	private static volatile int runStartTick = -1; // -1 = waiting to start a bridge
	private static int ticks = 0;
	private static volatile int lastTicks = 0;
	private static volatile int attempts = 0;
	private static volatile int falls = 0;

	public static boolean running() { return player != null; }

	public static BlockPos start() { return start; }
	/**
	 * Null until the first session has started; afterwards it keeps returning the last finish even
	 * when stopped.
	 */
	public static BlockPos finish() { return start == null ? null : start.relative(dir, LENGTH); }

	public static int attempts() { return attempts; }
	public static int falls() { return falls; }
	public static int lastTicks() { return lastTicks; }

	public static void start(MinecraftServer server, UUID playerId) {
		ServerPlayer p = server.getPlayerList().getPlayer(playerId);
		if (p == null) return;
		// Ends any earlier session first so its platforms and saved inventory are restored before
		// the saved fields below are overwritten.
		stop(server); // one run at a time
		ServerLevel lvl = p.level();
		Direction facing = p.getDirection();

		// find an empty patch of sky, raising up if needed
		BlockPos found = null;
		// Tries 0 to 3 test heights 160, 180, 200 and 220, each capped at maxY - 10, and the first
		// all-air corridor wins; with maxY 192 the cap is 182, so tries 2 and 3 retest the same
		// height.
		for (int tries = 0; tries < 4 && found == null; tries++) {
			BlockPos s = new BlockPos(p.getBlockX(), Math.min(HEIGHT + tries * 20, lvl.getMaxY() - 10), p.getBlockZ());
			if (areaEmpty(lvl, s, facing)) found = s;
		}
		if (found == null) {
			p.sendSystemMessage(Component.literal("Bridge Trainer: no empty sky above you. Try somewhere else!")
				.withStyle(ChatFormatting.RED));
			return;
		}

		// Session fields are assigned only after a spot is found, so a failed search leaves
		// nothing running.
		player = playerId; level = lvl; start = found; dir = facing;
		backPos = p.blockPosition(); backYaw = p.getYRot(); backPitch = p.getXRot();
		modeBefore = p.gameMode();
		attempts = 0; falls = 0; lastTicks = 0;

		Inventory inv = p.getInventory();
		savedItems = new ArrayList<>();
		// Each stack is copied, so the clearing and refilling in reset() cannot change the saved
		// items.
		for (int i = 0; i < inv.getContainerSize(); i++) savedItems.add(inv.getItem(i).copy());

		// the two platforms: stone at the start, gold at the finish
		platform(Blocks.STONE.defaultBlockState(), start);
		// finish() reads start and dir, so the platforms can only be built after those are
		// assigned above.
		platform(Blocks.GOLD_BLOCK.defaultBlockState(), finish());

		// run in survival
		if (p.gameMode() != GameType.SURVIVAL) p.setGameMode(GameType.SURVIVAL);
		reset(p);
		p.sendSystemMessage(Component.literal("Bridge Trainer: bridge to the gold platform as fast as you can! The timer starts when you step off.")
			.withStyle(ChatFormatting.AQUA));
	}

	/**
	 * If the player is offline the lookup yields null, and stopFor then only clears the blocks and
	 * the session fields.
	 */
	public static void stop(MinecraftServer server) {
		if (player == null) return;
		stopFor(server.getPlayerList().getPlayer(player));
	}

	/**
	 * Passes the leaving player directly, so their inventory, game mode and position are restored
	 * before they go.
	 */
	public static void playerLeaving(ServerPlayer p) {
		if (player != null && p.getUUID().equals(player)) stopFor(p);
	}

	private static void stopFor(ServerPlayer p) {
		// The corridor is cleared first; the platforms are skipped there and are removed here
		// instead.
		clearBridge();
		for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
			level.setBlockAndUpdate(start.offset(dx, -1, dz), Blocks.AIR.defaultBlockState());
			level.setBlockAndUpdate(finish().offset(dx, -1, dz), Blocks.AIR.defaultBlockState());
		}
		if (p != null) {
			Inventory inv = p.getInventory();
			inv.clearContent();
			// Restores slot by slot, bounded by both the saved list and the current inventory
			// size.
			for (int i = 0; i < savedItems.size() && i < inv.getContainerSize(); i++) inv.setItem(i, savedItems.get(i));
			if (modeBefore != null && p.gameMode() != modeBefore) p.setGameMode(modeBefore);
			p.teleportTo(level, backPos.getX() + 0.5, backPos.getY(), backPos.getZ() + 0.5,
				Set.of(), backYaw, backPitch, true);
			p.resetFallDistance();
		}
		// With level null, clearBridge() does nothing until the next start; start and dir keep
		// their last values.
		player = null; runStartTick = -1; level = null;
	}

	/** Server tick: track the run, count falls, detect landing on the gold platform. */
	public static void tick(MinecraftServer server) {
		// Counted before the running check, so the counter keeps advancing while idle.
		ticks++;
		if (player == null) return;
		ServerPlayer p = server.getPlayerList().getPlayer(player);
		// A player who went offline or changed level ends the session.
		if (p == null || p.level() != level) { stop(server); return; }
		if (p.isDeadOrDying()) return;

		double along = alongBridge(p);

		// still near the start platform = not started yet; off it = timer running
		boolean onStart = Math.abs(along) <= 1.6 && Math.abs(sideways(p)) <= 1.6 && p.getY() >= start.getY() - 0.1;
		if (runStartTick < 0 && !onStart && p.getY() >= start.getY() - 1) {
			runStartTick = ticks;
			attempts++;
		}

		// fell below the platforms
		if (p.getY() <= start.getY() - 6) {
			falls++;
			p.level().playSound(null, p.blockPosition(), SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1f, 1f);
			p.sendSystemMessage(Component.literal("Fell! Back to the start.").withStyle(ChatFormatting.RED), true);
			reset(p);
			return;
		}
		// wandered out of the bridge corridor
		if (Math.abs(sideways(p)) > (AREA - 4.5) || along > LENGTH + 2.5 || along < -2.5
				|| p.getY() > start.getY() + 3.5) {
			p.sendSystemMessage(Component.literal("Out of the bridge area! Back to the start.").withStyle(ChatFormatting.RED), true);
			reset(p);
			return;
		}

		// landed on the gold
		if (runStartTick >= 0 && p.onGround() && Math.abs(along - LENGTH) <= 1.6
				&& Math.abs(sideways(p)) <= 1.6 && p.getY() >= start.getY() - 0.1) {
			int time = ticks - runStartTick;
			lastTicks = time;
			// The stored best is read before bridgeResult records this time, so the check compares
			// against the previous record; 0 means no record yet.
			int best = FightStats.get("bridge.bestTicks");
			// Example: best 400 and time 380 gives a new best; best 0 makes any time a new best.
			boolean newBest = best == 0 || time < best;
			FightStats.bridgeResult(time);
			p.level().playSound(null, p.blockPosition(), newBest ? SoundEvents.PLAYER_LEVELUP : SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1f, 1f);
			p.sendSystemMessage(Component.literal("Made it in " + seconds(time)
					+ (newBest ? "  NEW BEST!" : "  (best " + seconds(best) + ")"))
				.withStyle(newBest ? ChatFormatting.GOLD : ChatFormatting.GREEN));
			reset(p);
		}
	}

	/** Return player to the start, clear the bridge, re-arm blocks, and stop the timer. */
	private static void reset(ServerPlayer p) {
		// Clearing the timer first means the next tick waits for a fresh step-off.
		runStartTick = -1;
		clearBridge();
		// turn them to face the bridge
		float yaw = dir.toYRot();
		// Puts the player at the start block's centre, facing along the bridge with pitch 45,
		// looking down.
		p.teleportTo(level, start.getX() + 0.5, start.getY(), start.getZ() + 0.5,
			Set.of(), yaw, 45f, true);
		p.resetFallDistance();
		// Zeroing velocity keeps falling speed from carrying over after the teleport.
		p.setDeltaMovement(0, 0, 0);
		p.setHealth(p.getMaxHealth());
		p.getFoodData().setFoodLevel(20);
		Inventory inv = p.getInventory();
		inv.clearContent();
		// Two stacks of 64 white wool, 128 blocks, well over the 30 needed.
		inv.setItem(0, new ItemStack(Items.WOOL.white(), 64));
		inv.setItem(1, new ItemStack(Items.WOOL.white(), 64));
		inv.setSelectedSlot(0);
	}

	/** Erase any blocks built in the bridge corridor (platforms excluded). */
	private static void clearBridge() {
		if (level == null || start == null) return;
		// Covers the same box areaEmpty checked: along -8 to 38, sideways -8 to 8, height -12 to
		// 12, which is 47 x 17 x 25 = 19975 positions.
		for (int a = -AREA; a <= LENGTH + AREA; a++) {
			for (int s = -AREA; s <= AREA; s++) {
				for (int y = -12; y <= 12; y++) {
					BlockPos pos = start.relative(dir, a).relative(dir.getClockWise(), s).above(y);
					if (isPlatform(pos)) continue;
					if (!level.getBlockState(pos).isAir()) level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
				}
			}
		}
	}

	private static boolean isPlatform(BlockPos pos) {
		// Compares absolute X and Z, so it matches the 3x3 squares under the start and finish
		// centres at the layer below start.
		if (pos.getY() != start.getY() - 1) return false;
		BlockPos f = finish();
		return (Math.abs(pos.getX() - start.getX()) <= 1 && Math.abs(pos.getZ() - start.getZ()) <= 1)
			|| (Math.abs(pos.getX() - f.getX()) <= 1 && Math.abs(pos.getZ() - f.getZ()) <= 1);
	}

	/** The whole corridor must be open air to start a run. */
	private static boolean areaEmpty(ServerLevel lvl, BlockPos s, Direction d) {
		// Stops at the first non-air block found.
		for (int a = -AREA; a <= LENGTH + AREA; a++)
			for (int side = -AREA; side <= AREA; side++)
				for (int y = -12; y <= 12; y++)
					if (!lvl.getBlockState(s.relative(d, a).relative(d.getClockWise(), side).above(y)).isAir())
						return false;
		return true;
	}

	/** A 3x3 platform centered on {@code middle}, top surface at middle.y. */
	private static void platform(BlockState block, BlockPos middle) {
		for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
			level.setBlockAndUpdate(middle.offset(dx, -1, dz), block);
		}
	}

	/** Signed distance along the bridge from the start platform. */
	private static double alongBridge(ServerPlayer p) {
		// Projects the offset from the start block's centre onto dir's step; facing east (step 1,
		// 0), a player at start.x + 5.5 gives 5.0.
		double dx = p.getX() - (start.getX() + 0.5), dz = p.getZ() - (start.getZ() + 0.5);
		return dx * dir.getStepX() + dz * dir.getStepZ();
	}

	private static double sideways(ServerPlayer p) {
		// Uses the clockwise side of dir, so positive values are on that side and negative values
		// on the other.
		Direction side = dir.getClockWise();
		double dx = p.getX() - (start.getX() + 0.5), dz = p.getZ() - (start.getZ() + 0.5);
		return dx * side.getStepX() + dz * side.getStepZ();
	}

	/**
	 * 20 ticks per second, so 47 ticks formats as 2.35s; String.format uses the default locale for
	 * the decimal mark.
	 */
	public static String seconds(int ticks) { return String.format("%.2fs", ticks / 20.0); }

	/** Compact HUD line, or null when not running. */
	public static String hudLine() {
		if (player == null) return null;
		int best = FightStats.get("bridge.bestTicks");
		// Shows "ready" before step-off, then the live elapsed time.
		String now = runStartTick < 0 ? "ready" : seconds(ticks - runStartTick);
		return "Bridge: " + now + (best > 0 ? "  Best: " + seconds(best) : "");
	}
}
