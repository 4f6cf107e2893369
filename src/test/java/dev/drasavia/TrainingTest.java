/*
 * Drives the aim and bridge trainers through the menu and checks their rounds, timeouts, stops,
 * saved stats and locks. Before each test, world() opens the world, takes the server-side player,
 * stands them on Level.FLOOR and clears their messages. After each test, stop() closes the screen,
 * stops both trainers and resets FightStats, so nothing carries into the next test. Time moves
 * only through "tick" inputs, and the helpers build on each other: training() opens the Training
 * screen and clicks, untilTarget() waits for an obsidian target, and hit() puts a crystal on that
 * target for a set number of ticks.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J12 training. Training screen: Crystal Aim x 61 y 50, Endless y 74, Bridge x 215 y 50, Stats x 61 y 102. */
class TrainingTest {
	private ServerPlayer p;
	private ServerLevel level;

	@BeforeEach
	void world() {
		Game.world();
		// The trainers act on the server level, so the test uses the integrated server's first
		// player, not the client player.
		p = Game.mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
		level = p.level();
		p.setPos(0.5, Level.FLOOR, 0.5);
		// Cleared so lastMessage() sees only this test's messages.
		p.messages.clear();
	}

	@AfterEach
	void stop() {
		Game.mc.gui.setScreen(null);
		IntegratedServer server = Game.mc.getSingleplayerServer();
		// Both trainers are stopped and the stats reset even after a passing test.
		AimTrainer.stop(server, false);
		BridgeTrainer.stop(server);
		FightStats.reset();
	}

	/** Opens the Training screen from the menu's PvP tab and clicks there. */
	private static void training(String click) {
		Game.input("key rshift", "click 92 133", "click 250 60", click);
	}

	private String lastMessage() {
		// The newest message the server player got; this fails if there are none.
		return p.messages.get(p.messages.size() - 1).getString();
	}

	/** Ticks until the aim trainer shows obsidian, then hits it: a crystal stands on it for {@code ticks} ticks. */
	private BlockPos hit(int ticks) {
		BlockPos t = untilTarget();
		// The crystal stands centred on top of the obsidian block.
		EndCrystal crystal = new EndCrystal(level, t.getX() + 0.5, t.getY() + 1, t.getZ() + 0.5);
		level.addFreshEntity(crystal);
		Game.input("tick " + ticks);
		crystal.discard();
		// One more tick after the discard lets the trainer notice the crystal is gone.
		Game.input("tick 1");
		return t;
	}

	private BlockPos untilTarget() {
		// Waits at most 30 ticks for a target before the checks below.
		for (int i = 0; i < 30 && AimTrainer.target() == null; i++) Game.input("tick 1");
		BlockPos t = AimTrainer.target();
		assertTrue(level.getBlockState(t).is(Blocks.OBSIDIAN));
		// The larger of the x and z distances from the origin; a target at x 3, z -4 gives 4,
		// which is inside the allowed 2 to 4.
		int away = Math.max(Math.abs(t.getX()), Math.abs(t.getZ()));
		assertTrue(t.getY() == Level.FLOOR && away >= 2 && away <= 4, t.toString());
		return t;
	}

	@Test
	void tenCrystalRoundsSaveTheAverageAndFastest() {
		training("click 136 60");
		assertTrue(AimTrainer.running());
		for (int round = 1; round <= AimTrainer.ROUNDS; round++) {
			BlockPos t = hit(round); // (round + 1) ticks from obsidian to crystal gone
			assertNull(AimTrainer.target());
			assertTrue(level.getBlockState(t).isAir());
		}
		// Extra ticks before checking that the session has ended.
		Game.input("tick 8");
		assertFalse(AimTrainer.running());
		// Round r takes r + 1 ticks of 50 ms, so ten rounds take 100 to 550 ms and their mean is
		// (100 + 550) / 2 = 325.
		assertEquals(325, FightStats.get("aim.bestAverageMs")); // 100 to 550 ms
		assertEquals(100, FightStats.get("aim.fastestMs"));
		assertEquals(1, FightStats.get("aim.sessions"));
		// The 325 ms average is shown as 0.3s.
		assertTrue(lastMessage().startsWith("Aim Trainer done! Average 0.3s"), lastMessage());
	}

	@Test
	void endlessLosesALifePerTimeoutAndSavesTheScoreAtZero() {
		training("click 136 84");
		assertTrue(AimTrainer.endless());
		// One hit first, so the score at the end is 1.
		hit(1);
		for (int lives = 2; lives >= 0; lives--) {
			untilTarget();
			Game.input("tick 97"); // one hit: 4850 ms, 97 ticks
			// After 97 ticks the life is still there; the next tick is the timeout.
			assertEquals(lives + 1, AimTrainer.lives());
			Game.input("tick 1");
			// Each pass loses one life, from 3 down to 0, and the trainer ends at 0.
			assertEquals(lives, AimTrainer.lives());
		}
		assertFalse(AimTrainer.running());
		assertEquals(1, FightStats.get("aim.endlessBest"));
		assertEquals(1, FightStats.get("aim.endlessGames"));
		assertEquals("Endless over! You hit 1 targets. NEW BEST!", lastMessage());
	}

	@Test
	void aimTrainerRunsThatEndEarlyScoreAndSaveNothing() {
		training("click 136 60");
		BlockPos t = untilTarget();
		EndCrystal crystal = new EndCrystal(level, t.getX() + 0.5, t.getY() + 1, t.getZ() + 0.5);
		level.addFreshEntity(crystal);
		crystal.discard(); // gone before a tick saw it
		Game.input("tick 1");
		// The crystal was gone before any tick, so the same target stays.
		assertEquals(t, AimTrainer.target());
		// The player has resistance while the trainer runs, and loses it when it stops.
		assertNotNull(p.getEffect(MobEffects.RESISTANCE));
		// Moving 21 blocks away stops the trainer.
		p.setPos(21.5, Level.FLOOR, 0.5);
		Game.input("tick 1");
		assertFalse(AimTrainer.running());
		// Stopping removes the obsidian target.
		assertTrue(level.getBlockState(t).isAir());
		assertNull(p.getEffect(MobEffects.RESISTANCE));
		assertEquals("Aim Trainer stopped (you went too far away).", lastMessage());

		p.setPos(0.5, Level.FLOOR, 0.5);
		training("click 136 60");
		hit(1);
		training("click 136 60"); // now "Stop Aim Trainer"
		assertFalse(AimTrainer.running());
		assertEquals("Aim Trainer stopped after 1 of 10 rounds (not saved).", lastMessage());
		// A run stopped early saves no session.
		assertEquals(0, FightStats.get("aim.sessions"));

		training("click 136 60");
		t = untilTarget();
		Main.quit(Game.mc); // leaving the world stops the server
		assertFalse(AimTrainer.running());
		// Quitting also removes the target block.
		assertTrue(level.getBlockState(t).isAir());
	}

	@Test
	void bridgeTrainerTimesARunResetsOnAFallAndRestoresOnStop() {
		p.setGameMode(GameType.CREATIVE);
		// Creative mode and three obsidian in slot 5, so the test can check that both are restored
		// when the trainer stops.
		p.getInventory().setItem(5, new ItemStack(Items.OBSIDIAN, 3));
		training("click 290 60");
		BlockPos s = BridgeTrainer.start(), f = BridgeTrainer.finish();
		// Start and finish are BridgeTrainer.LENGTH blocks apart, counting x and z together.
		assertEquals(BridgeTrainer.LENGTH, Math.abs(f.getX() - s.getX()) + Math.abs(f.getZ() - s.getZ()));
		assertTrue(level.getBlockState(s.below()).is(Blocks.STONE) && level.getBlockState(f.below()).is(Blocks.GOLD_BLOCK));
		assertEquals(GameType.SURVIVAL, p.gameMode());
		// The trainer switches to survival, gives white wool in slot 0 and empties slot 5.
		assertTrue(p.getInventory().getItem(0).is(Items.WOOL.white()) && p.getInventory().getItem(5).isEmpty());
		// The start-to-finish offset divided by 30, so multiples of it step along that line.
		double ux = (f.getX() - s.getX()) / 30.0, uz = (f.getZ() - s.getZ()) / 30.0;

		p.setPos(s.getX() + 0.5 + 3 * ux, s.getY(), s.getZ() + 0.5 + 3 * uz); // stepped off
		Game.input("tick 1");
		// Stepping off the start counts one attempt.
		assertEquals(1, BridgeTrainer.attempts());
		Game.input("tick 9");
		p.setPos(f.getX() + 0.5, f.getY(), f.getZ() + 0.5);
		Game.input("tick 1");
		// The 9 ticks plus the tick on the finish make 10 ticks, counted from the tick that saw
		// the step-off.
		assertEquals(10, BridgeTrainer.lastTicks());
		assertEquals(10, FightStats.get("bridge.bestTicks"));
		// Finishing puts the player back on the start.
		assertEquals(s, p.blockPosition());

		// Six blocks below the bridge counts as a fall.
		p.setPos(s.getX() + 0.5 + 5 * ux, s.getY() - 6, s.getZ() + 0.5 + 5 * uz);
		Game.input("tick 1");
		assertEquals(1, BridgeTrainer.falls());
		assertEquals(s, p.blockPosition());
		p.setPos(s.getX() + 0.5 + 5 * uz, s.getY(), s.getZ() + 0.5 + 5 * ux); // 5 blocks to the side
		Game.input("tick 1");
		assertEquals("Out of the bridge area! Back to the start.", lastMessage());
		assertEquals(s, p.blockPosition());
		// Leaving the area sends the player back without counting a fall.
		assertEquals(1, BridgeTrainer.falls());

		training("click 290 60"); // now "Stop Bridge Trainer"
		assertFalse(BridgeTrainer.running());
		// Stopping removes the start and finish blocks, and restores the game mode, the obsidian
		// stack and the position at the origin.
		assertTrue(level.getBlockState(s.below()).isAir() && level.getBlockState(f.below()).isAir());
		assertEquals(GameType.CREATIVE, p.gameMode());
		assertEquals(3, p.getInventory().getItem(5).getCount());
		assertEquals(new BlockPos(0, Level.FLOOR, 0), p.blockPosition());
	}

	@Test
	void bridgeTrainerNeedsEmptySky() {
		// Stone at y 160, 180, 200 and 220 above (0, 5), so the trainer finds no empty sky.
		for (int y = 160; y <= 220; y += 20) level.setBlockAndUpdate(new BlockPos(0, y, 5), Blocks.STONE.defaultBlockState());
		training("click 290 60");
		assertFalse(BridgeTrainer.running());
		assertEquals("Bridge Trainer: no empty sky above you. Try somewhere else!", lastMessage());
		// The stone is cleared again so it does not stay in the level.
		for (int y = 160; y <= 220; y += 20) level.setBlockAndUpdate(new BlockPos(0, y, 5), Blocks.AIR.defaultBlockState());
	}

	@Test
	void statsResetTakesTwoClicks() {
		// Records an endless best of 3 for the stats screen to show.
		FightStats.endlessResult(3);
		training("click 136 112"); // Training Stats...
		assertTrue(Game.frame().texts.contains("3 hits"));
		// The first click only arms the reset; the button label changes.
		Game.input("click 136 156");
		assertEquals("Click again to reset!", Ui.label(136, 156));
		assertEquals(3, FightStats.get("aim.endlessBest"));
		Game.input("click 136 156");
		assertEquals("Reset stats", Ui.label(136, 156));
		// The second click resets the stats and restores the label.
		assertEquals(0, FightStats.get("aim.endlessBest"));
		assertFalse(Game.frame().texts.contains("3 hits"));
	}

	@Test
	void trainersAreLockedOutsideSingleplayer() {
		Minecraft mc = Game.mc;
		ClientLevel world = mc.level;
		LocalPlayer me = mc.player;
		IntegratedServer server = mc.getSingleplayerServer();
		ClientLevel remoteWorld = new ClientLevel();
		LocalPlayer remote = new LocalPlayer(remoteWorld, new GameProfile(UUID.randomUUID(), "Player"));
		// A remote server with no integrated server.
		mc.setLevel(remoteWorld, remote, null, new ServerData("Remote", "example.org", false));
		try {
			training("click 136 60");
			// All three trainer buttons are inactive, so the click above started nothing.
			for (int[] xy : new int[][] { { 136, 60 }, { 136, 84 }, { 290, 60 } }) assertFalse(Ui.at(xy[0], xy[1]).active);
			assertTrue(Game.frame().texts.contains("Training only works in your own singleplayer worlds"));
			Game.input("key rshift", "key rshift", "click 92 181", "click 250 106"); // Building: Bridge Trainer
			// The refusal goes to the remote client player as its only message.
			assertEquals(List.of("Bridge Trainer only works in singleplayer worlds."), remote.messages.stream().map(m -> m.getString()).toList());
		} finally {
			// Restores the singleplayer world even if an assertion failed.
			mc.setLevel(world, me, server, null);
		}
	}
}
