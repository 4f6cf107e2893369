/*
 * Checks what the mod's HUD element draws. Each test switches Settings flags on, builds player
 * state, renders one frame through Game and reads back its text list, its item list or the pixels
 * in Game.image. The world starts once per class, and reset turns every HUD flag off and strips
 * inventory, armour and effects after each test, so each test begins with only the features it
 * enables.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J14 info panel, J16 armor HUD, potion timers and item counter, drawn by the mod's HUD element. */
class HudTest {
	static final int RED = 0xFFFF5555;

	@BeforeAll
	static void world() {
		Game.world();
	}

	@AfterEach
	void reset() {
		Settings.showHud = Settings.showArmor = Settings.showPotionTimers = Settings.showItemCounter = false;
		Settings.hudOnRight = Settings.showClock = Settings.showSession = Settings.fullbright = false;
		LocalPlayer p = Game.mc.player;
		p.getInventory().clearContent();
		for (EquipmentSlot s : EquipmentSlot.values()) p.setItemSlot(s, ItemStack.EMPTY);
		// The effects are copied first so that removing each one does not change the collection
		// being walked.
		List.copyOf(p.getActiveEffects()).forEach(e -> p.removeEffect(e.getEffect()));
	}

	/** Whether the last frame has a pixel of exactly this colour. */
	static boolean shows(int argb) {
		// Stops at the first exact match; a pixel differing in any channel, alpha included, does
		// not count.
		for (int y = 0; y < Game.image.getHeight(); y++)
			for (int x = 0; x < Game.image.getWidth(); x++)
				if (Game.image.getRGB(x, y) == argb) return true;
		return false;
	}

	@Test
	void infoPanelListsItsLinesOnTheChosenSide() {
		Settings.showHud = Settings.showClock = Settings.showSession = Settings.fullbright = true;
		// Two left clicks and one right click at one point, which the panel reports as CPS: 2 | 1.
		Game.input("click 200 100", "rclick 200 100", "click 200 100");
		List<String> texts = Game.frame().texts;
		assertEquals("Raccoon Client", texts.get(0));
		assertTrue(texts.get(1).matches("FPS: [1-9]\\d*"), texts.get(1));
		assertEquals(List.of("CPS: 2 | 1", "XYZ: 0 64 0", "Facing: south", "Ping: singleplayer"), texts.subList(2, 6));
		assertTrue(texts.get(6).matches("Time: (1?\\d|2[0-3]):[0-5]\\d"), texts.get(6));
		assertTrue(texts.get(7).matches("Session: 0:0\\d"), texts.get(7));
		assertEquals("Fullbright: ON", texts.get(8));

		// A point mid-frame, away from the panel, gives the background colour; the panel's side is
		// found by which top corner differs from it.
		int sky = Game.image.getRGB(427, 200);
		assertNotEquals(sky, Game.image.getRGB(6, 6));
		assertEquals(sky, Game.image.getRGB(848, 6));
		Settings.hudOnRight = true;
		Game.frame();
		assertEquals(sky, Game.image.getRGB(6, 6));
		assertNotEquals(sky, Game.image.getRGB(848, 6));

		Settings.showHud = false;
		assertFalse(Game.frame().texts.contains("Raccoon Client"));
	}

	@Test
	void pingShowsTheServerLatencyOnlyWhenTheServerListsThePlayer() {
		Settings.showHud = true;
		var mc = Game.mc;
		var server = mc.getSingleplayerServer();
		try {
			// Server data makes the client look connected to a server, yet the line stays
			// singleplayer until the connection lists the player; PlayerInfo(42) then gives 42 ms.
			mc.setLevel(mc.level, mc.player, null, new ServerData("Hub", "hub.example", false));
			assertTrue(Game.frame().texts.contains("Ping: singleplayer"));
			mc.getConnection().addPlayerInfo(mc.player.getUUID(), new PlayerInfo(42));
			assertTrue(Game.frame().texts.contains("Ping: 42 ms"));
		} finally {
			// Puts the integrated server back and drops the server data so later tests still see
			// singleplayer.
			mc.setLevel(mc.level, mc.player, server, null);
		}
	}

	@Test
	void armorPotionsAndItemCounterAreDrawnWhileOn() {
		LocalPlayer p = Game.mc.player;
		ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
		helmet.setDamageValue(300);
		p.setItemSlot(EquipmentSlot.HEAD, helmet);
		p.addEffect(new MobEffectInstance(MobEffects.SPEED, 2060, 1, false, true));
		p.getInventory().add(new ItemStack(Items.ENDER_PEARL, 16));
		GuiGraphicsExtractor g = Game.frame();
		assertTrue(g.items.isEmpty());
		assertFalse(g.texts.contains("Speed II  1:43"));

		Settings.showArmor = Settings.showPotionTimers = Settings.showItemCounter = true;
		g = Game.frame();
		assertEquals(List.of(helmet, new ItemStack(Items.ENDER_PEARL)).toString(), g.items.toString());
		// Speed with amplifier 1 for 2060 ticks reads Speed II  1:43, since 2060 / 20 = 103
		// seconds; the helmet with 300 damage is expected to show 63.
		assertTrue(g.texts.containsAll(List.of("63", "Speed II  1:43", "16")), g.texts.toString());
	}

	/**
	 * Red plus green minus twice blue: 0xFFFF5555 gives 255 + 85 - 170 = 170, a yellow such as
	 * 0xFFFFFF55 gives 340, and a bluish pixel goes negative.
	 */
	static int warmth(int c) {
		return (c >> 16 & 255) + (c >> 8 & 255) - 2 * (c & 255);
	}

	@Test
	void armorNumberIsGreenAboveHalfYellowAboveAFifthElseRed() {
		Settings.showArmor = true;
		ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
		Game.mc.player.setItemSlot(EquipmentSlot.CHEST, chest);
		StringBuilder hues = new StringBuilder();
		for (int damage : new int[] { 200, 264, 450 }) {
			chest.setDamageValue(damage);
			Game.frame();
			// The pixel of the number beside the chestplate (second row) least like the blue sky.
			int best = 0;
			for (int y = 212; y < 232; y++)
				for (int x = 46; x < 90; x++)
					if (warmth(Game.image.getRGB(x, y)) > warmth(best)) best = Game.image.getRGB(x, y);
			int r = best >> 16 & 255, g = best >> 8 & 255;
			// Yellow when red and green both exceed 200, green when green beats red, else red; the
			// three damage values must give G, Y, R in order.
			hues.append(r > 200 && g > 200 ? 'Y' : g > r ? 'G' : 'R');
		}
		assertEquals("GYR", hues.toString());
	}

	@Test
	void countsTurnRedAtTwoTotemsOrEightOfTheRestAndApplesIncludeEnchanted() {
		Settings.showItemCounter = true;
		var inv = Game.mc.player.getInventory();
		// Each case is item, count and whether red is expected: two totems or eight pearls are
		// red, one more of either is not.
		Object[][] cases = { { Items.TOTEM_OF_UNDYING, 2, true }, { Items.TOTEM_OF_UNDYING, 3, false },
				{ Items.ENDER_PEARL, 8, true }, { Items.ENDER_PEARL, 9, false } };
		for (Object[] c : cases) {
			inv.clearContent();
			inv.add(new ItemStack((Item) c[0], (int) c[1]));
			Game.frame();
			assertEquals(c[2], shows(RED), c[0] + " x" + c[1]);
		}
		inv.clearContent();
		inv.add(new ItemStack(Items.GOLDEN_APPLE, 5));
		inv.add(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 4));
		inv.add(new ItemStack(Items.GOLDEN_APPLE, 3));
		// 5 + 4 + 3 = 12: enchanted golden apples count with plain ones, and separate stacks are
		// summed.
		assertTrue(Game.frame().texts.contains("12"));
	}

	@Test
	void potionLinesNameLevelAndTime() {
		Settings.showPotionTimers = true;
		LocalPlayer p = Game.mc.player;
		// A duration of -1 shows as **:**, amplifier 0 adds no level, amplifier 10 shows as 11,
		// and 1300 ticks are 65 seconds, 1:05.
		p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, -1, 0, false, true));
		p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 1300, 10, false, true));
		assertTrue(Game.frame().texts.containsAll(List.of("Resistance  **:**", "Strength 11  1:05")));
	}
}
