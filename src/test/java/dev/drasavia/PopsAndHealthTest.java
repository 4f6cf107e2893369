/*
 * Checks totem pop counting and the health line under mob name tags by feeding entity events
 * through the client's packet handler and asking each entity's renderer to extract a render state.
 * After each test the pop record is cleared and the settings turned off, so counts never carry
 * over.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J18 totem pops from the server's entity events, J19 the health line under a hurt mob's name tag. */
class PopsAndHealthTest {
	@BeforeAll
	static void world() {
		Game.world();
	}

	@AfterEach
	void reset() {
		Settings.showHud = Settings.showTotemPops = Settings.mobHealthBars = false;
		TotemPops.clear();
	}

	/** A named zombie this many blocks from the player, in the client's level unless told otherwise. */
	static LivingEntity zombie(String name, double distance, boolean inLevel) {
		// Placed distance blocks along x from 0.5, 64, 0.5; with inLevel false the level never
		// gets it.
		LivingEntity e = new LivingEntity(EntityTypes.ZOMBIE, Game.mc.level);
		e.setCustomName(name);
		e.setPos(0.5 + distance, 64, 0.5);
		if (inLevel) Game.mc.level.addFreshEntity(e);
		return e;
	}

	static void event(Entity e, int id) {
		Game.mc.getConnection().handleEntityEvent(new ClientboundEntityEventPacket(e, (byte) id));
	}

	/** The render state the entity's renderer extracts for a frame. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static EntityRenderState state(Entity e) {
		EntityRenderer r = Game.mc.getEntityRenderDispatcher().getRenderer(e);
		EntityRenderState s = r.createRenderState();
		r.extractRenderState(e, s, 0);
		return s;
	}

	@Test
	void totemPopsShowOnTheHudUntilDeath() {
		Settings.showHud = Settings.showTotemPops = true;
		LivingEntity bob = zombie("Bob \u276418.5", 5, true);
		// Two events of id 35 make Bob: 2 pops, the heart and number dropped from the name; event
		// 3 then removes his line.
		event(bob, 35);
		event(bob, 35);
		assertTrue(Game.frame().texts.contains("Bob: 2 pops"));
		event(bob, 3);
		assertTrue(Game.frame().texts.stream().noneMatch(t -> t.startsWith("Bob")));
	}

	@Test
	void hudListsTheNewestFourLivingPoppersWithClampedNames() {
		LivingEntity a = zombie("A", 2, true), b = zombie("B", 2, true), c = zombie("C", 2, true), d = zombie("D", 2, true);
		// b pops again last, so by latest pop the order is B, the long name, D, C, and A falls
		// off; the 40-letter name is cut to 32.
		for (LivingEntity e : new LivingEntity[] { a, b, c, d, zombie("L".repeat(40), 2, true), b }) event(e, 35);
		EndCrystal crystal = new EndCrystal(Game.mc.level, 1, 64, 1);
		Game.mc.level.addFreshEntity(crystal);
		event(crystal, 35);
		// Neither the crystal, which is not living, nor Gone, which is not in the level, gets a
		// line.
		event(zombie("Gone", 2, false), 35);
		assertEquals(List.of("B: 2 pops", "L".repeat(32) + ": 1 pop", "D: 1 pop", "C: 1 pop"), TotemPops.hudLines());
	}

	@Test
	void hurtMobShowsAHealthLineUnderItsName() {
		Settings.mobHealthBars = true;
		LivingEntity mob = zombie("Zed", 3, true);
		mob.hurt(13);
		EntityRenderState s = state(mob);
		assertEquals("Zed", s.nameTag.getString());
		assertEquals(mob.getBbHeight() + 0.5, s.nameTagAttachment.y, 1e-6);
		// 13 damage from 20 leaves 7/20 across ten marks, of which the first sibling carries six.
		assertEquals("|||||||||| 7/20", s.scoreText.getString());
		assertEquals("||||||", ((MutableComponent) s.scoreText).getSiblings().get(0).getString());
	}

	@Test
	void healthLineKeepsOneMarkAndSkipsWholeFarDeadStandsAndThePlayer() {
		Settings.mobHealthBars = true;
		LivingEntity low = zombie("Low", 3, true);
		low.hurt(19.7F);
		// 19.7 damage leaves 0.3 health, yet the sibling has nine marks, so one mark stays.
		assertEquals("|||||||||", ((MutableComponent) state(low).scoreText).getSiblings().get(0).getString());

		LivingEntity whole = zombie("Whole", 3, true), far = zombie("Far", 25, true), dead = zombie("Dead", 3, true);
		ArmorStand stand = new ArmorStand(Game.mc.level);
		far.hurt(5);
		dead.hurt(20);
		stand.hurt(5);
		Game.mc.player.hurt(5);
		// Unhurt, 25 blocks away, at zero health, an armour stand and the player itself each get
		// no line.
		for (Entity e : new Entity[] { whole, far, dead, stand, Game.mc.player }) assertNull(MobHealth.line(e), e.getName().getString());
		Settings.mobHealthBars = false;
		assertNull(state(low).scoreText);
	}
}
