package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.Test;

/** J17: the local player's attacks start the combo counter, the reach display and the target HUD. */
class PvpAttackTest {
	@Test
	void twoHitsShowComboReachAndTarget() {
		Game.world();
		ArmorStand stand = new ArmorStand(Game.mc.level);
		stand.setPos(0.5, 64, 2.5); // in the crosshair, its front face 1.7 from the eyes
		Game.mc.level.addFreshEntity(stand);
		Settings.showCombo = Settings.showReach = Settings.showTargetHud = true;
		Game.input("click 213 120", "click 213 120");
		List<String> texts = Game.frame().texts;
		assertTrue(texts.contains("2x COMBO"), texts::toString);
		assertTrue(texts.contains("Reach 1.70"), texts::toString);
		assertTrue(texts.contains("\u2764 18.0 / 20.0"), texts::toString);
		Settings.showCombo = Settings.showReach = Settings.showTargetHud = false;
		stand.discard();
	}
}
