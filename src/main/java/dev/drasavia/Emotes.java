/*
 * Runs one client-side emote at a time from static state shared by every method. start records
 * which emote, the start tick and the start position, and moves the camera out of first person.
 * tick is called every client tick: it stops the emote when it has run its length or the player
 * has moved, and otherwise plays that emote's sounds. animate and turn are called while rendering
 * to pose and rotate the local player's model, measuring time from the same start tick. stop puts
 * back the camera saved by the first start.
 */
package dev.drasavia;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Emotes you can trigger in the world. They run client-side; other players
 * don't see them.
 */
public class Emotes {
	public static final String[] NAMES = {
		"Wave", "Dance", "Dab", "Floss", "Clap", "T-Pose", "Cheer", "Spin"};

	/** Length of each emote in ticks. */
	private static final int[] LENGTH = {50, 120, 40, 120, 80, 60, 80, 60};

	/**
	 * -1 means no emote is playing. Otherwise it indexes NAMES, LENGTH and the switches in sounds
	 * and animate, so all four must keep the same order.
	 */
	private static int current = -1;
	private static int startTick;
	private static Vec3 startPos;
	/**
	 * Saved only when no emote is playing. Starting a second emote during the first therefore
	 * keeps the camera from before the first one, and stop restores that.
	 */
	private static CameraType cameraBefore = null;

	public static void start(int which) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		if (current < 0) cameraBefore = mc.options.getCameraType();
		current = which;
		// animate and turn subtract this from the render state's ageInTicks. tick subtracts it
		// from tickCount.
		startTick = mc.player.tickCount;
		// tick measures movement from here.
		startPos = mc.player.position();
		// Show the emote from outside; the previous camera comes back on stop.
		if (mc.options.getCameraType().isFirstPerson())
			mc.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
	}

	public static void stop() {
		if (current < 0) return;
		current = -1;
		Minecraft mc = Minecraft.getInstance();
		if (cameraBefore != null) mc.options.setCameraType(cameraBefore);
		cameraBefore = null;
	}

	public static boolean playing() {
		return current >= 0;
	}

	public static String currentName() {
		return current < 0 ? "" : NAMES[current];
	}

	public static void tick(Minecraft mc) {
		if (current < 0) return;
		// Losing the player or dying ends the emote the same way, camera restore included.
		if (mc.player == null || !mc.player.isAlive()) { stop(); return; }
		// Compares the squared distance, so 0.25 means moving more than half a block ends the
		// emote.
		boolean moved = mc.player.position().distanceToSqr(startPos) > 0.25;
		// The check is strictly greater, so Dance (120) still plays sounds at t = 120 and stops at
		// t = 121.
		if (mc.player.tickCount - startTick > LENGTH[current] || moved) stop();
		else if (Settings.emoteSounds) sounds(mc, mc.player.tickCount - startTick);
	}

	/** Number of emote sounds played so far. */
	public static int soundsPlayed = 0;

	/** Pitch per beat for the dance melody. */
	private static final float[] TUNE = {1.0f, 1.19f, 1.33f, 1.50f, 1.33f, 1.19f, 1.0f, 0.89f};

	/** Small client-side sounds that go with the moves. */
	private static void sounds(Minecraft mc, int t) {
		// t is whole ticks since start. Each case fires only on particular ticks.
		switch (current) {
			case 0 -> { if (t == 2 || t == 14) play(mc, SoundEvents.NOTE_BLOCK_CHIME.value(), 1.5f); }
			case 1 -> {
				// On every ninth tick the drum alternates: t = 0 base drum, t = 9 snare, t = 18
				// base drum. A bell plays on the same beat with pitch TUNE[(t / 9) % 8], so t = 27
				// gives index 3, which is 1.50. A hat falls between beats at t % 9 == 4.
				if (t % 9 == 0) play(mc, (t / 9) % 2 == 0
					? SoundEvents.NOTE_BLOCK_BASEDRUM.value()
					: SoundEvents.NOTE_BLOCK_SNARE.value(), 1.0f);
				if (t % 9 == 0) play(mc, SoundEvents.NOTE_BLOCK_BELL.value(), TUNE[(t / 9) % TUNE.length]);
				if (t % 9 == 4) play(mc, SoundEvents.NOTE_BLOCK_HAT.value(), 1.2f);
			}
			case 2 -> { if (t == 3) play(mc, SoundEvents.PLAYER_ATTACK_SWEEP, 1.3f); }
			// A hat every 5 ticks, lower (1.0) on multiples of 10 and higher (1.4) between them.
			case 3 -> { if (t % 5 == 0) play(mc, SoundEvents.NOTE_BLOCK_HAT.value(), t % 10 == 0 ? 1.0f : 1.4f); }
			// t > 0 skips tick 0, so the first clap is at t = 6.
			case 4 -> { if (t > 0 && t % 6 == 0) play(mc, SoundEvents.NOTE_BLOCK_SNARE.value(), 1.6f); }
			case 5 -> { if (t == 2) play(mc, SoundEvents.NOTE_BLOCK_BIT.value(), 0.7f); }
			case 6 -> {
				if (t == 1) play(mc, SoundEvents.PLAYER_LEVELUP, 1.2f);
				// Twinkles at t = 8, 16, 24 and so on, after the level-up sound at t = 1.
				if (t > 4 && t % 8 == 0) play(mc, SoundEvents.FIREWORK_ROCKET_TWINKLE, 1.1f);
			}
			// Every 18 ticks, the same period as one full turn in turn.
			case 7 -> { if (t % 18 == 0) play(mc, SoundEvents.PLAYER_ATTACK_SWEEP, 0.8f); }
		}
	}

	/**
	 * Plays at the player's position with volume 0.6 in the PLAYERS source, and adds one to
	 * soundsPlayed for every call.
	 */
	private static void play(Minecraft mc, SoundEvent sound, float pitch) {
		mc.level.playLocalSound(mc.player.getX(), mc.player.getY(), mc.player.getZ(),
			sound, SoundSource.PLAYERS, 0.6f, pitch, false);
		soundsPlayed++;
	}

	/** Pose hook, applied per-entity each frame. */
	public static void animate(HumanoidModel<?> m, AvatarRenderState s) {
		// Only the render state that Cosmetics.isMe accepts is posed, and only while an emote
		// plays.
		if (current < 0 || !Cosmetics.isMe(s)) return;
		float t = s.ageInTicks - startTick;
		// Rises from 0 to 1 over the first four ticks and scales the target angles. At t = 2 an
		// arm is halfway to its pose.
		float in = Math.min(1, t / 4f); // ease in
		float pi = (float) Math.PI;

		ModelPart rA = m.rightArm, lA = m.leftArm, rL = m.rightLeg, lL = m.leftLeg;
		ModelPart head = m.head, body = m.body;

		// Reset the limbs each frame so we only set what we animate.
		for (var p : new ModelPart[]{rA, lA, rL, lL}) {
			p.xRot = 0; p.yRot = 0; p.zRot = 0;
		}

		switch (current) {
			case 0 -> { // Wave: right arm up and waggling
				rA.xRot = -2.7f * in;
				// The arm's sideways angle swings between -0.05 and 0.75 radians around 0.35.
				rA.zRot = (0.35f + Mth.sin(t * 0.55f) * 0.4f) * in;
				head.xRot = -0.1f;
			}
			case 1 -> { // Dance: arms swinging, body rocking
				float b = Mth.sin(t * 0.35f);
				rA.xRot = -1.3f + b * 1.1f; lA.xRot = -1.3f - b * 1.1f;
				rA.zRot = 0.35f; lA.zRot = -0.35f;
				// Only the positive half of b lifts the right leg and only the negative half lifts
				// the left, so the legs step in turn.
				rL.xRot = -Math.max(0, b) * 0.7f; lL.xRot = -Math.max(0, -b) * 0.7f;
				head.zRot = b * 0.2f;
				head.xRot = 0;
				body.yRot = b * 0.2f;
			}
			case 2 -> { // Dab
				lA.xRot = -2.0f * in; lA.yRot = 1.0f * in;
				rA.zRot = 2.3f * in;
				head.xRot = 0.6f * in; head.yRot = -0.4f * in;
			}
			case 3 -> { // Floss: both arms swing, body side to side
				float sw = Mth.sin(t * 0.6f);
				float fb = Mth.cos(t * 1.2f) * 0.35f;
				rA.zRot = sw * 0.55f; lA.zRot = sw * 0.55f;
				rA.xRot = fb; lA.xRot = -fb;
				body.zRot = -sw * 0.12f;
				rL.zRot = -sw * 0.15f; lL.zRot = -sw * 0.15f;
				head.xRot = 0;
			}
			case 4 -> { // Clap
				// When open is 0 the yRot terms turn both arms inward by 0.5 radians so the hands
				// meet. At open = 1 they are straight ahead.
				float open = Math.abs(Mth.sin(t * 0.5f));
				rA.xRot = -1.35f * in; lA.xRot = -1.35f * in;
				rA.yRot = -0.5f * (1 - open) * in;
				lA.yRot = 0.5f * (1 - open) * in;
			}
			case 5 -> { // T-Pose
				// A quarter turn sideways puts each arm level, once in has reached 1.
				rA.zRot = pi / 2 * in;
				lA.zRot = -pi / 2 * in;
				head.xRot = 0; head.yRot = 0;
			}
			case 6 -> { // Cheer: arms up, hop
				float shake = Mth.sin(t * 0.8f) * 0.25f;
				rA.zRot = (2.6f + shake) * in;
				lA.zRot = -(2.6f + shake) * in;
				head.xRot = -0.3f;
				// The hop is up to 2.5 model units. Subtracting it from y raises every part
				// together.
				float jump = Math.abs(Mth.sin(t * 0.4f)) * 2.5f;
				for (var p : new ModelPart[]{rA, lA, rL, lL, head, body}) p.y -= jump;
			}
			case 7 -> { // Spin / hype pose
				rA.zRot = 1.3f * in; lA.zRot = -1.3f * in;
				head.xRot = -0.2f;
			}
		}
	}

	/** Body turn applied on top of the emote: a sway for the dance, a spin for Spin. */
	public static float turn(AvatarRenderState s) {
		if (current < 0 || !Cosmetics.isMe(s)) return 0;
		float t = s.ageInTicks - startTick;
		return switch (current) {
			// Sways ±25 degrees at half the frequency of the body rock in animate (0.175 against
			// 0.35).
			case 1 -> Mth.sin(t * 0.175f) * 25f;
			case 7 -> t * 20f;  // one full spin per 18 ticks
			default -> 0;
		};
	}
}
