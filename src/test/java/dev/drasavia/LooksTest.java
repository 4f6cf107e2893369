/*
 * Checks the look settings where the game itself does that work: the field of view, the poses
 * submitted for sprites, the overlay texture's pixels, the frame's blits and pixels, the active
 * post effect and the particle engine. The world starts once from a properties file holding a hit
 * colour index and a zoom of 0, and the resulting zoom and overlay pixel are captured then, before
 * any test changes them. After each test the settings are reset, the screen closed, equipment
 * emptied and rain stopped.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.joml.Matrix4f;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage.Submission;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J21, J24-J26, J28, J29, J5, J11: the look settings, read where the game does that work. */
class LooksTest {
	static int zoomAtStart, overlayAtStart;

	@BeforeAll
	static void startWithSavedLooks() throws Exception {
		Path dir = Game.newDir();
		Files.createDirectories(dir.resolve("config"));
		// Written before Game.world so the mod loads these values at start; zoomAmount=0 feeds the
		// fallback checked in outOfRangeSettingsStillGiveValidLooks.
		Files.writeString(dir.resolve("config/drasavia.properties"), "hitColor=5\nzoomAmount=0\n");
		Game.world();
		// Captured here because turnAllOff resets the settings after the first test.
		zoomAtStart = Settings.zoomAmount;
		overlayAtStart = overlayPixel();
	}

	@AfterEach
	void turnAllOff() {
		Settings.resetAll();
		Game.mc.gui.setScreen(null);
		for (EquipmentSlot slot : EquipmentSlot.values()) Game.mc.player.setItemSlot(slot, ItemStack.EMPTY);
		Game.mc.level.setRainLevel(0);
	}

	private static GameRenderer renderer() {
		return Game.mc.gameRenderer();
	}

	private static int overlayPixel() {
		return renderer().overlayTexture().texture().getPixels().getPixel(0, 0);
	}

	/** The pose the last world frame drew the sprite with. */
	private static Matrix4f drawn(String sprite) {
		// Takes the first submission whose sprite path matches, so with two of the same item only
		// the first is seen.
		for (Submission s : renderer().lastSubmissions.submitted) {
			if (s.sprite() != null && s.sprite().name().getPath().equals(sprite)) return s.pose();
		}
		throw new AssertionError(sprite + " was not drawn");
	}

	@Test
	void zoomDividesTheFieldOfViewWhileTheKeyIsHeld() {
		Game.frame();
		assertEquals(70f, renderer().lastFov);
		Game.input("hold c");
		Game.frame();
		// 70 / 4 = 17.5: the zoom of 4 divides the field of view only while c is held.
		assertEquals(17.5f, renderer().lastFov);
		Game.input("release c");
		Game.frame();
		assertEquals(70f, renderer().lastFov);
	}

	@Test
	void heldItemsShrinkAndTheShieldSitsLower() {
		Game.mc.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
		Game.mc.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
		Settings.itemSize = 70;
		Settings.lowShield = true;
		Game.frame();
		Matrix4f sword = drawn("item/netherite_sword"), shield = drawn("item/shield");
		// m00 is the x scale and m31 the y translation of the pose: an item size of 70 gives 0.7,
		// and the sword sits at -0.595.
		assertEquals(0.7f, sword.m00(), 1e-5);
		assertEquals(-0.595f, sword.m31(), 1e-5);
		// The low shield wins over the item size.
		assertEquals(0.85f, shield.m00(), 1e-5);
		assertEquals(-0.64f, shield.m31(), 1e-5);
	}

	@Test
	void hidePumpkinDropsThePumpkinOverlay() {
		Identifier blur = Identifier.withDefaultNamespace("textures/misc/pumpkinblur.png");
		Game.mc.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CARVED_PUMPKIN));
		assertTrue(Game.frame().blits.contains(blur));
		Settings.noPumpkin = true;
		assertFalse(Game.frame().blits.contains(blur));
	}

	@Test
	void theGamesOverlayTextureTakesTheHitColour() {
		// The mod holds the very texture object the renderer uses, so painting it changes what the
		// game draws.
		assertSame(renderer().overlayTexture().texture(), Looks.overlay);
		assertEquals(0xB22255FF, overlayAtStart, "the saved Blue, painted when the game made the texture");
		Settings.hitColor = 0;
		// PvP tab, Hit Colour: Red to Orange.
		Game.input("key rshift", "click 80 130", "click 250 170");
		assertEquals(0xB2FF8800, overlayPixel());
		// Turn All Off (two clicks) paints the reset colour.
		Game.input("click 200 198", "click 200 198");
		assertEquals(0xB2FF0000, overlayPixel());
	}

	private static boolean rainShown() {
		// Any pixel in the top-left 200 by 100 region that differs from this one colour counts as
		// rain drawn.
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 200; x++)
				if (Game.image.getRGB(x, y) != 0xFF78A7FF) return true;
		return false;
	}

	@Test
	void hideRainStopsDrawingTheRain() {
		Game.frame();
		assertFalse(rainShown());
		Game.mc.level.setRainLevel(1);
		Game.frame();
		assertTrue(rainShown());
		Settings.noRain = true;
		Game.frame();
		assertFalse(rainShown());
	}

	@Test
	void itemPhysicsLaysDroppedItemsFlat() {
		ItemEntity drop = new ItemEntity(Game.mc.level, 3.5, 64, 3.5, new ItemStack(Items.GOLDEN_APPLE));
		Game.mc.level.addFreshEntity(drop);
		Game.frame();
		Matrix4f bobbing = drawn("item/golden_apple");
		// m11 of 1 means the item stands upright; three ticks later its pose has moved.
		assertEquals(1f, bobbing.m11(), 1e-5);
		Game.input("tick 3");
		Game.frame();
		assertNotEquals(bobbing, drawn("item/golden_apple"));

		Settings.itemPhysics = true;
		Game.frame();
		Matrix4f flat = drawn("item/golden_apple");
		// Flat means the model's up axis keeps no height (m11 0) at y translation 0, and later
		// ticks leave the pose exactly as it was.
		assertEquals(0f, flat.m11(), 1e-5);
		assertEquals(0f, flat.m31(), 1e-5);
		Game.input("tick 3");
		Game.frame();
		assertEquals(flat, drawn("item/golden_apple"));
		// Removed so later frames in this class do not draw the apple.
		drop.discard();
	}

	@Test
	void aFilterClickSetsThePostEffectAndEachFilterLoads() {
		// Menu, Visuals tab, Shaders..., Sunset.
		Game.input("key rshift", "click 80 105", "click 300 80");
		assertInstanceOf(ShadersScreen.class, Game.mc.gui.screen());
		Game.input("click 130 110");
		Game.frame();
		Identifier sunset = Identifier.fromNamespaceAndPath("drasavia", "sunset");
		assertEquals(sunset, renderer().currentPostEffect());
		assertEquals(sunset, renderer().lastPostChain.id());
		// The chain holds shader source text, so void main shows the file was really read.
		assertTrue(renderer().lastPostChain.shaders().get(0).contains("void main"));
		// Sunset again switches the filter off.
		Game.input("click 130 110");
		Game.frame();
		assertNull(renderer().currentPostEffect());
		assertNull(renderer().lastPostChain);

		for (Shaders.Look look : Shaders.LOOKS) {
			Settings.shader = look.id();
			Game.frame();
			assertNotNull(renderer().lastPostChain, look.id());
			assertEquals(1, renderer().lastPostChain.shaders().size(), look.id());
		}
	}

	@Test
	void switchedOffKindsAndTheLimitStopNewParticles() {
		ParticleEngine engine = Game.mc.particleEngine;
		Game.mc.gui.setScreen(new ParticlesScreen(null));
		// This click turns off the kind explosions belong to; each refused particle adds one to
		// the blocked counter, while crit particles still pass.
		Game.input("click 100 85");
		int blocked = ParticleTweaks.blocked();
		assertNull(engine.createParticle(ParticleTypes.EXPLOSION, 0, 65, 0, 0, 0, 0));
		assertEquals(blocked + 1, ParticleTweaks.blocked());
		assertNotNull(engine.createParticle(ParticleTypes.CRIT, 0, 65, 0, 0, 0, 0));

		// The limit button four times: 2000, 1000, 500, 250.
		Game.input("click 213 55", "click 213 55", "click 213 55", "click 213 55");
		while (engine.aliveCount() < 250) assertNotNull(engine.createParticle(ParticleTypes.CRIT, 0, 65, 0, 0, 0, 0));
		assertNull(engine.createParticle(ParticleTypes.CRIT, 0, 65, 0, 0, 0, 0));
		assertEquals(250, engine.aliveCount());
		Game.input("tick 20");
		// Twenty ticks let particles die, after which a new one is accepted again.
		assertNotNull(engine.createParticle(ParticleTypes.CRIT, 0, 65, 0, 0, 0, 0));
	}

	@Test
	void outOfRangeSettingsStillGiveValidLooks() {
		// A saved zoom of 0 fell back to 4, so zooming never divides by zero.
		assertEquals(4, zoomAtStart);
		// Indexes wrap around: -1 is the last hit colour (White) and the last limit (250).
		Settings.hitColor = -1;
		// Setting the field alone does not repaint; applyHitColor paints the overlay from the
		// current index.
		Looks.applyHitColor();
		assertEquals(0xB2FFFFFF, overlayPixel());
		Settings.particleLimitIndex = -1;
		assertEquals(250, ParticleTweaks.limit());
		// A filter id that is no longer offered counts as off.
		Settings.shader = "sunset";
		// Sunset is made active first, so the check shows an unknown id clears a running effect
		// rather than only never starting one.
		Game.frame();
		Settings.shader = "old_look";
		Game.frame();
		assertNull(renderer().currentPostEffect());
	}
}
