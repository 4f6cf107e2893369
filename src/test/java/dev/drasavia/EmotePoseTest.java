/*
 * Plays emotes on the local player and checks the results through its renderer. It checks the
 * model pose after a frame, the body turn in a freshly extracted render state, and when movement
 * ends an emote.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.CameraType;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.junit.jupiter.api.Test;

/** J9: an emote picked on the wheel poses and turns the local player's model. */
class EmotePoseTest {
	private static AvatarRenderer renderer() {
		return (AvatarRenderer) Game.mc.getEntityRenderDispatcher().getRenderer(Game.mc.player);
	}

	@Test
	void wavePosesTheArmAndSpinTurnsTheBody() {
		Game.world();
		// The emote key opens the wheel; Wave sits at its top, Spin up-left.
		Game.input("key j", "click 213 60", "tick 4");
		Game.frame();
		assertTrue(renderer().getModel().rightArm.xRot < -2, "the right arm is raised");

		Game.input("key j", "click 160 78", "tick 2");
		// A fresh render state extracted at partial tick 0 carries the added Emotes.turn, so its
		// body turn differs from the player's yaw.
		AvatarRenderState state = renderer().createRenderState();
		renderer().extractRenderState(Game.mc.player, state, 0);
		assertNotEquals(Game.mc.player.getYRot(), state.bodyRot);
		Emotes.stop();
	}

	@Test
	void movingHalfABlockEndsTheEmoteAndBringsTheCameraBack() {
		Game.world();
		Emotes.start(1);
		Game.input("tick 1");
		assertEquals(CameraType.THIRD_PERSON_FRONT, Game.mc.options.getCameraType());
		var p = Game.mc.player;
		// 0.4 keeps the emote playing; the further 0.2 brings the total to 0.6, past half a block,
		// which stops it and restores first person.
		p.setPos(p.getX() + 0.4, p.getY(), p.getZ());
		Game.input("tick 1");
		assertTrue(Emotes.playing());
		p.setPos(p.getX() + 0.2, p.getY(), p.getZ());
		Game.input("tick 1");
		assertFalse(Emotes.playing());
		assertEquals(CameraType.FIRST_PERSON, Game.mc.options.getCameraType());
		// Puts the player back at its starting spot for later tests.
		p.setPos(0.5, p.getY(), 0.5);
	}
}
