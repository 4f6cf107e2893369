package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;

import net.minecraft.client.renderer.SubmitNodeStorage.Submission;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J34: with the pet on, each world frame draws it where Pet.tick placed it. */
class PetRenderTest {
	/** The pet's parts in a fresh world frame; the body comes first, at the pet's feet. */
	private static List<Submission> frame() {
		Game.frame();
		return Game.mc.gameRenderer().lastSubmissions.submitted;
	}

	@Test
	void aWorldFrameSubmitsThePetAtItsPlace() {
		Game.world();
		Settings.pet = true;
		Game.input("tick 1");
		List<Submission> parts = frame();
		assertFalse(parts.isEmpty());
		Vec3 at = Pet.position().add(Game.mc.player.getEyePosition().scale(-1));
		Vector3f moved = parts.getFirst().pose().getTranslation(new Vector3f());
		assertEquals(at.x, moved.x, 1e-4);
		assertEquals(at.y, moved.y, 1e-4);
		assertEquals(at.z, moved.z, 1e-4);
		Settings.pet = false;
		Game.input("tick 1");
		assertTrue(frame().isEmpty());
	}

	@Test
	void aNewPetStandsBehindThePlayerFacingIt() {
		Game.world();
		Game.mc.player.setRot(90, 0); // looking toward -x
		Settings.pet = true;
		Game.input("tick 1");
		Vec3 toPlayer = Game.mc.player.position().add(Pet.position().scale(-1));
		assertTrue(toPlayer.x < -1, "behind the player");
		// The model's front is -z; its turned front must point at the player.
		Vector3f front = frame().getFirst().pose().transformDirection(new Vector3f(0, 0, -1)).normalize();
		assertTrue(front.x < -0.99f, front::toString);
		Settings.pet = false;
		Game.mc.player.setRot(0, 0);
	}
}
