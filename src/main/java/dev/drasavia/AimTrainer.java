/*
 * Runs a one-player reaction drill on the server, driven entirely by tick being called once per
 * server tick. start records the player, level and anchor position and resets the counters. tick
 * then alternates between a waiting phase, which counts down waitTicks and places obsidian at a
 * spot from pickSpot, and a target phase, which watches for an End Crystal to appear above the
 * block and then vanish. Each hit appends its milliseconds to times and bumps hits. stopFor
 * removes the target, reports and saves results through FightStats, and clears the static fields
 * that running, hudLine and the accessors read; because all state is static, only one session
 * exists at once.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Server-side Aim Trainer. Places an obsidian block on the ground near the player; the player
 * puts an End Crystal on it and hits it. The time from placing the obsidian to the crystal being
 * gone is measured server-side and saved to {@link FightStats}. 10 rounds, then a summary; or
 * endless mode with lives and a shrinking time limit.
 *
 * Single player at a time (whoever started it).
 */
public class AimTrainer {

    /**
     * Bounds timed mode: tick ends the run with results once round reaches this, and stopFor saves
     * only when times holds at least this many entries.
     */
    public static final int ROUNDS = 10;
    private static final Random random = new Random();

    // session state
    private static volatile UUID player = null;    // whoever is currently training
    private static ServerLevel level;
    private static BlockPos start;                 // position to keep the player near
    private static volatile BlockPos target = null;// the obsidian to hit (null = waiting for next round)
    private static volatile int round = 0;         // 1-based current round
    /**
     * Elapsed time is always serverTicks minus this value, so serverTicks never needs resetting.
     */
    private static int targetShownAt;              // serverTicks when the obsidian appeared
    /**
     * Advanced on every tick call, even while no session runs.
     */
    private static volatile int serverTicks = 0;   // counts server ticks
    /**
     * A target counts as hit only after a crystal was seen on it and is then gone, so a bare
     * obsidian block never scores.
     */
    private static boolean crystalSeen = false;    // did we see the crystal on the block yet?
    /**
     * tick pre-decrements this before testing it: from 20, it idles 19 ticks and tries placement
     * on the 20th. It then stays at or below zero, so a failed pickSpot is retried every tick.
     */
    private static int waitTicks = 0;              // pause between rounds

    /**
     * One entry in milliseconds per hit, in order. Cleared by start but not by stopFor, so
     * lastResults still returns a finished run.
     */
    private static final List<Integer> times = new ArrayList<>();
    /** Last round's time in ms, for the HUD (volatile so the HUD line reads a fresh value). */
    private static volatile long lastTimeMs = 0;

    // ---- Endless mode ----
    public static final int LIVES = 3;
    private static volatile boolean endless = false;
    private static volatile int lives = 0;
    private static volatile int hits = 0;
    /**
     * Written only by stopFor when an endless run ends with results.
     */
    private static volatile int lastScore = -1;

    public static boolean endless() { return endless; }
    public static int hits() { return hits; }
    public static int lives() { return lives; }
    /** The number of hits from the player's last finished endless run (-1 = none this session). */
    public static int lastScore() { return lastScore; }

    /** Endless only: how long you have to hit each target before you lose a life (shrinks as you score). */
    public static int timeLimitMs() {
        // Worked: 0 hits gives 5000 ms, 10 hits gives 3500 ms, 23 hits gives 1550 ms, and from 24
        // hits on the 1500 ms floor applies.
        return Math.max(1500, 5000 - hits * 150);
    }

    public static boolean running() { return player != null; }
    public static BlockPos target() { return target; }
    public static int round() { return round; }
    /** This trainer run's results in milliseconds (for the summary screen). */
    public static List<Integer> lastResults() { return new ArrayList<>(times); }

    /**
     * Timed-mode overload; delegates with endless set to false.
     */
    public static void start(MinecraftServer server, UUID playerId) {
        start(server, playerId, false);
    }

    /** Start a run: {@code endless} = 3 lives, escalating time per target; otherwise 10 timed rounds. */
    public static void start(MinecraftServer server, UUID playerId, boolean endless) {
        // An offline player leaves any running session untouched.
        ServerPlayer p = server.getPlayerList().getPlayer(playerId);
        if (p == null) return;
        // Must run before the fields are reassigned, because stopFor uses the old level and target
        // to clear the old block and crystals.
        stop(server, false); // clear any previous run silently (also removes its target + effect)

        AimTrainer.endless = endless;
        lives = LIVES;
        hits = 0;

        player = playerId;
        level = p.level();
        start = p.blockPosition();
        round = 0;
        times.clear();
        waitTicks = 20; // give the player a moment

        // Amplifier 4, hidden, 6000 ticks. stopFor recognizes the effect by exactly this amplifier
        // and hidden flag, and tick re-applies it for each target so a long run keeps it.
        p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 6000, 4, false, false));
        // Top up the End Crystals to place if the player is running low.
        if (p.getInventory().countItem(Items.END_CRYSTAL) < 16) {
            p.getInventory().add(new ItemStack(Items.END_CRYSTAL, 64));
        }

        if (endless) {
            p.sendSystemMessage(Component.literal("Endless Aim Trainer: crystal each target before its "
                    + "timer runs out! The timer gets shorter. 3 lives.").withStyle(ChatFormatting.AQUA));
        } else {
            p.sendSystemMessage(Component.literal("Aim Trainer: put a crystal on the obsidian "
                    + "and hit it, as fast as you can! 10 rounds.").withStyle(ChatFormatting.AQUA));
        }
    }

    /** Stop the current session; optionally show a summary to the player. */
    public static void stop(MinecraftServer server, boolean showResults) {
        // No-op when idle. If the player is offline, stopFor still gets null and clears the block
        // and the fields.
        if (player == null) return;
        stopFor(server.getPlayerList().getPlayer(player), showResults);
    }

    /** A player left mid-run - remove their target and effect. */
    public static void playerLeaving(ServerPlayer p) {
        // Only the training player's departure ends the session; anyone else leaving is ignored.
        if (player != null && p.getUUID().equals(player)) stopFor(p, false);
    }

    /** Milliseconds since this target appeared (50 ms per server tick). */
    private static int elapsedMs() { return (serverTicks - targetShownAt) * 50; }

    /**
     * Block cleanup and the field reset happen even when p is null; only effect removal and
     * messages need the player. endless is read for the summary before it is reset at the end.
     */
    private static void stopFor(ServerPlayer p, boolean showResults) {
        removeTarget();
        if (p != null) {
            // Clear the Resistance effect (only ours - amplifier 4, hidden).
            MobEffectInstance res = p.getEffect(MobEffects.RESISTANCE);
            // The amplifier and visibility check leaves a Resistance effect from any other source
            // in place.
            if (res != null && res.getAmplifier() == 4 && !res.isVisible()) p.removeEffect(MobEffects.RESISTANCE);

            if (showResults && endless) {
                // How many targets you hit before letting the clock beat you - the score.
                int best = FightStats.get("aim.endlessBest");
                FightStats.endlessResult(hits);
                lastScore = hits;
                boolean newBest = hits > best;
                p.sendSystemMessage(Component.literal("Endless over! You hit " + hits + " targets."
                        + (newBest ? " NEW BEST!" : " Best: " + best))
                        .withStyle(newBest ? ChatFormatting.GOLD : ChatFormatting.GREEN));
                level.playSound(null, p.blockPosition(),
                        newBest ? SoundEvents.PLAYER_LEVELUP : SoundEvents.EXPERIENCE_ORB_PICKUP,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
            } else if (showResults && times.size() < ROUNDS) {
                // An early-ended timed run passes nothing to FightStats.
                p.sendSystemMessage(Component.literal("Aim Trainer stopped after "
                        + times.size() + " of " + ROUNDS + " rounds (not saved).").withStyle(ChatFormatting.YELLOW));
            } else if (showResults && !times.isEmpty()) {
                // Integer average truncates: ten times summing 8005 ms give 800 ms. best starts at
                // MAX_VALUE, and the non-empty check guarantees the loop lowers it.
                int total = 0;
                int best = Integer.MAX_VALUE;
                for (int t : times) {
                    total += t;
                    best = Math.min(best, t);
                }
                int avg = total / times.size();
                FightStats.aimResult(avg, best);
                p.sendSystemMessage(Component.literal("Aim Trainer done! Average "
                        + StatsScreen.seconds(avg) + ", fastest " + StatsScreen.seconds(best)
                        + ". Your best average ever: " + StatsScreen.seconds(FightStats.get("aim.bestAverageMs")))
                        .withStyle(ChatFormatting.GREEN));
            }
        }
        // Clearing player makes running() false. round, hits, lives and times are left as they
        // are.
        player = null;
        target = null;
        endless = false;
        level = null;
    }

    /**
     * Discards crystals in the block above the target, widened by half a block. The obsidian is
     * removed only if still present, so a block the player put there is not overwritten. target is
     * cleared even when level is null.
     */
    private static void removeTarget() {
        if (target != null && level != null) {
            // Kill any crystal standing on it.
            for (EndCrystal c : level.getEntitiesOfClass(EndCrystal.class, new AABB(target.above()).inflate(0.5))) {
                c.discard();
            }
            // Remove the obsidian only if it's still there.
            if (level.getBlockState(target).is(Blocks.OBSIDIAN)) {
                level.setBlockAndUpdate(target, Blocks.AIR.defaultBlockState());
            }
        }
        target = null;
    }

    /** Find a random spot around the player: air on sturdy ground, with two air blocks above
        for the crystal. */
    private static BlockPos pickSpot(ServerPlayer p) {
        // Up to 40 random attempts per call. null tells tick to try again next tick.
        for (int tries = 0; tries < 40; tries++) {
            int dx = random.nextInt(9) - 4; // -4..4 blocks away...
            int dz = random.nextInt(9) - 4;
            // Rejects the 3x3 square around the player: dx 1, dz -1 is skipped, while dx 2, dz 0
            // is allowed. All spots are at the player's foot level.
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue; // ...but not right next to the player
            BlockPos spot = p.blockPosition().offset(dx, 0, dz);
            // The spot itself becomes the obsidian, so it must be air on a sturdy top face, with
            // two air blocks above for the crystal.
            if (level.getBlockState(spot).isAir()
                    && level.getBlockState(spot.below()).isFaceSturdy(level, spot.below(), Direction.UP)
                    && level.getBlockState(spot.above()).isAir()
                    && level.getBlockState(spot.above(2)).isAir()) {
                return spot;
            }
        }
        return null;
    }

    /**
     * Must be called once per server tick. The counter advances first so elapsed times include
     * this tick.
     */
    public static void tick(MinecraftServer server) {
        serverTicks++;
        if (player == null) return;
        ServerPlayer p = server.getPlayerList().getPlayer(player);
        // The level identity check catches a dimension change. distSqr above 400 means more than
        // 20 blocks in straight-line distance from where the run started.
        if (p == null || p.isDeadOrDying() || p.level() != level || p.blockPosition().distSqr(start) > 400.0) {
            stop(server, false); // they left, died, or wandered too far
            if (p != null) {
                p.sendSystemMessage(Component.literal("Aim Trainer stopped (you went too far away).")
                        .withStyle(ChatFormatting.YELLOW));
            }
            return;
        }
        // Cap the run at ROUNDS rounds (endless has no cap).
        if (target == null) {
            if (--waitTicks > 0) return;
            // round counts placements, so after the tenth target is hit and its pause elapses, the
            // run ends with results.
            if (!endless && round >= ROUNDS) {
                stop(server, true);
                return;
            }
            BlockPos spot = pickSpot(p);
            // round is not advanced here, so the elapsed wait still stands and placement is
            // retried at once.
            if (spot == null) return; // no good spot this moment - retry next tick
            // Place the obsidian.
            level.setBlockAndUpdate(spot, Blocks.OBSIDIAN.defaultBlockState());
            level.playSound(null, spot, SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.PLAYERS, 1.0f, 1.5f);
            target = spot;
            round++;
            // The clock starts at placement, so each time includes putting the crystal down.
            targetShownAt = serverTicks;
            // Re-apply the Resistance effect for each new target.
            p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 6000, 4, false, false));
            crystalSeen = false; // re-armed: from here we're waiting for a crystal to be placed and die
        } else {
            // Waiting for the crystal: sparkle so the target is easy to see.
            if (server.getTickCount() % 4 == 0) {
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, target.getX() + 0.5, target.getY() + 1.2, target.getZ() + 0.5,
                        3, 0.3, 0.2, 0.3, 0.0);
            }
            // Endless: too slow for this one? A life is lost.
            if (endless && elapsedMs() > timeLimitMs()) {
                lives--;
                level.playSound(null, target, SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1.0f, 1.0f);
                // The target is removed before any stop call, so stopFor finds it already null.
                removeTarget();
                // Clear stray crystals near the player.
                for (EndCrystal c : level.getEntitiesOfClass(EndCrystal.class, new AABB(p.blockPosition()).inflate(8.0))) {
                    c.discard();
                }
                // The last life ends the run with results, which saves hits as the endless score.
                if (lives <= 0) {
                    stop(server, true);
                } else {
                    p.sendSystemMessage(Component.literal("Too slow! " + lives + (lives == 1 ? " life" : " lives") + " left.")
                            .withStyle(ChatFormatting.RED), true);
                    waitTicks = 15; // next target after a short breather
                }
                return;
            }
            // The round is done once a crystal has been seen on the block and is gone again.
            boolean crystalThere = !level.getEntitiesOfClass(EndCrystal.class, new AABB(target.above())).isEmpty();
            if (crystalThere) crystalSeen = true;
            // Seeing and disappearing must fall on different ticks: a crystal placed and destroyed
            // within one tick is never seen and does not score.
            if (crystalSeen && !crystalThere) {
                // Worked: obsidian placed at tick 1000 and crystal gone at tick 1026 gives 26 × 50
                // = 1300 ms.
                int ms = elapsedMs();
                times.add(ms);
                lastTimeMs = ms;
                // Incremented in both modes; only endless uses it for the score and the time
                // limit.
                hits++;
                level.playSound(null, target, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f, 1.0f);
                removeTarget();
                waitTicks = 8; // little pause before the next obsidian
            }
        }
    }

    /** HUD line for the current session (null if not running): round + last time OR endless status. */
    public static String hudLine() {
        // null tells the caller to draw nothing.
        if (!running()) return null;
        if (endless) {
            // Shows the full limit while waiting for placement, then the remaining time clamped at
            // 0: with 4 hits the limit is 4400 ms, and after 30 ticks it shows 2900 ms.
            int left = target == null ? timeLimitMs() : Math.max(0, timeLimitMs() - elapsedMs());
            return "Endless: " + hits + " hits  " + "\u2764".repeat(Math.max(0, lives)) + "  " + StatsScreen.seconds(left);
        }
        // round advances at placement, so during round 2 this shows round 1's time. Nothing is
        // shown before then.
        String last = lastTimeMs > 0 && round > 1 ? "   last: " + StatsScreen.seconds((int) lastTimeMs) : "";
        // The max keeps the pre-first-target pause reading round 1 instead of 0.
        return "Aim Trainer: round " + Math.max(1, round) + "/" + ROUNDS + last;
    }
}
