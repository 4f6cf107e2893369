/*
 * Keeps a small blocky pet near the local player. tick moves it once per game tick, and render
 * draws it each frame from the state that tick leaves behind. All of that state is static and
 * shared between the two methods. tick saves the previous position, yaw and walk phase before it
 * moves the pet, so render can blend the old and new values with the partial tick. The pet is
 * placed again on first use, after a level change, or when it is more than 20 blocks from the
 * player; render draws nothing until it has been placed.
 */
package dev.drasavia;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A little 3D pet that follows the player around the world. */
public class Pet {
    /**
     * True once tick has placed the pet in petLevel. It is cleared whenever the setting is off or
     * there is no player or level, which forces a fresh placement the next time tick runs.
     */
    private static boolean placed = false;
    /**
     * Compared by identity against mc.level, so switching levels triggers a new placement and
     * hides the pet in render until then.
     */
    private static Level petLevel = null;
    /**
     * The old* values hold the position at the start of the current tick; render interpolates from
     * them toward x, y and z.
     */
    private static double x, y, z, oldX, oldY, oldZ;
    // yaw controls which way the pet FACES (eased, so corners feel smooth)
    private static float yaw, oldYaw;
    /**
     * walk is a phase that grows with the distance covered; render takes its sine to swing the
     * legs.
     */
    private static float walk = 0, oldWalk = 0;
    /**
     * Eased walking speed in blocks per tick.
     */
    private static float speed = 0;
    /**
     * Counts ticks in a row without walking; above 30 ticks, about 1.5 seconds, sitting() turns
     * true.
     */
    private static int stillTicks = 0;

    /**
     * Built once by build() and reused by every render.
     */
    private static List<Cosmetics.Piece> body, frontLeft, frontRight, backLeft, backRight, tail;

    public static boolean placed() { return placed; }
    public static Vec3 position() { return new Vec3(x, y, z); }
    public static boolean sitting() { return stillTicks > 30; }

    /**
     * Turns the pet toward the player and walks it there, stopping 1.5 blocks short, then settles
     * it onto the floor under its new x/z.
     */
    public static void tick(Minecraft mc) {
        LocalPlayer p = mc.player;
        if (!Settings.pet || p == null || mc.level == null) {
            placed = false; petLevel = null;
            return;
        }

        if (!placed || petLevel != mc.level
                || p.position().distanceTo(new Vec3(x, y, z)) > 20.0) {
            // first spawn, new level or too far away: place the pet right behind the player
            Vec3 behind = p.position().add(Vec3.directionFromRotation(0, p.getYRot()).scale(-1.5));
            x = behind.x(); z = behind.z();
            // The floor search starts one block above the player's feet; if none of the six blocks
            // below has collision, the player's own y is used.
            y = ground(mc.level, x, p.getY() + 1.0, z, p.getY());
            oldX = x; oldY = y; oldZ = z;
            // Starts facing the way the player looks, toward the player: 180 degrees minus the
            // player's yaw, converted to radians, which is the form yaw is kept in.
            yaw = oldYaw = (float) Math.toRadians(180 - p.getYRot());
            placed = true; petLevel = mc.level;
        }

        // Runs after placement so that a fresh placement has old equal to new, and render shows no
        // slide from the previous spot.
        oldX = x; oldY = y; oldZ = z; oldYaw = yaw; oldWalk = walk;

        double dx = p.getX() - x, dz = p.getZ() - z;
        double dist = Math.sqrt(dx * dx + dz * dz);
        float want = 0;
        // Target speed is 0 within 2.2 blocks, 0.2 up to 6 blocks and 0.32 beyond that.
        if (dist > 2.2) want = dist > 6.0 ? 0.32F : 0.2F;
        // Closes 30% of the gap each tick: from 0 toward 0.2 it goes 0.06, then 0.102, then 0.131.
        // Inside 2.2 blocks it decays toward 0, which eventually ends the walking branch.
        speed += (want - speed) * 0.3F;

        if (speed > 0.01F && dist > 0.01) {
            // Capped so the pet stops 1.5 blocks from the player. At dist 1.6 with speed 0.2, step
            // is 0.1; at dist 1.4 step is negative and the move is skipped.
            double step = Math.min(speed, dist - 1.5);
            if (step > 0) {
                x += dx / dist * step;
                z += dz / dist * step;
            }
            // turn to face the player while walking toward it
            yaw = turnTowards(yaw, (float) Math.atan2(-dx, -dz), 0.4F);
            // The walk phase advances in proportion to speed, so faster movement swings the legs
            // faster.
            walk += speed * 2.2F;
            stillTicks = 0;
        } else {
            // When idle, the pet still turns to face the player, but at 15% per tick instead of
            // 40%.
            yaw = turnTowards(yaw, (float) Math.atan2(-dx, -dz), 0.15F);
            stillTicks++;
        }

        // Searches from 1.2 above the current height, so a floor up to one block higher can be
        // found.
        double groundY = ground(mc.level, x, y + 1.2, z, p.getY());
        // Climbs at most 0.6 and drops at most 0.5 per tick, so a full block step up takes two
        // ticks.
        y += Mth.clamp(groundY - y, -0.5, 0.6);
    }

    /**
     * Both angles are in radians. The difference is wrapped in degrees to the range -180..180 so
     * the turn takes the short way, then a fraction of it is applied. For example, from 0 toward
     * 270°, the difference wraps to -90°, and an amount of 0.4 gives -36°.
     */
    private static float turnTowards(float from, float to, float amount) {
        float diff = Mth.wrapDegrees((float) Math.toDegrees(to - from));
        return from + (float) Math.toRadians(diff * amount);
    }

    /** Finds the supporting floor near this x/z using the block's collision shape,
     *  so partial blocks like slabs, snow layers and carpets are stood on at their real height. */
    private static double ground(Level level, double x, double fromY, double z, double fallback) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Checks six blocks, from floor(fromY) down to five below it.
        for (int i = 0; i <= 5; i++) {
            pos.set(Mth.floor(x), Mth.floor(fromY) - i,
                    Mth.floor(z));
            BlockState state = level.getBlockState(pos);
            VoxelShape shape = state.getCollisionShape(level, pos);
            if (!shape.isEmpty()) {
                // Returns the top of the collision shape; a bottom slab at y=64 gives 64.5.
                return pos.getY() + shape.max(Direction.Axis.Y);
            }
        }
        return fallback;
    }

    private static void build() {
        // Models are built only once.
        if (body != null) return;
        int grey = 0xFF808080, light = 0xFFB4B4B4, dark = 0xFF2A2A2A,
            white = 0xFFEDEDED, black = 0xFF151515;

        // Coordinates are in sixteenths of a block, because draw divides by 16. Negative y is
        // upward, since render flips the y axis.
        body = new Cosmetics.Shape()
            // long barrel body (facing -z)
            .box(grey,  -3.0f, -7.0f, -4.0f, 6, 4, 9)
            .box(light, -2.5f, -3.2f, -3.0f, 5, 0.3f, 7)   // lighter belly
            // big blocky head
            .box(grey,  -3.0f, -10.0f, -8.0f, 6, 5, 4)
            .box(black, -3.2f, -8.5f, -8.3f, 6.4f, 1.6f, 2)  // dark eye mask
            .box(white, -3.1f, -9.6f, -8.2f, 6.2f, 1.1f, 1)  // white band above the mask
            // white muzzle
            .box(white, -1.5f, -7.0f, -9.5f, 3, 2, 1.5f)
            .box(black, -0.5f, -7.4f, -9.8f, 1.0f, 1.0f, 0.5f) // nose
            // eye whites
            .box(white, -2.2f, -8.2f, -8.6f, 0.8f, 0.8f, 0.4f)
            .box(white,  1.4f, -8.2f, -8.6f, 0.8f, 0.8f, 0.4f)
            // ears
            .box(grey,  -3.0f, -11.5f, -6.5f, 2, 1.5f, 1)
            .box(grey,   1.0f, -11.5f, -6.5f, 2, 1.5f, 1)
            .box(dark,  -2.5f, -11.0f, -6.7f, 1, 1f, 0.3f)
            .box(dark,   1.5f, -11.0f, -6.7f, 1, 1f, 0.3f)
            .build();

        // The legs cover x -3..-1 and 1..3. Front and back legs use the same shapes and differ
        // only in the joint that draw receives.
        frontLeft  = leg(dark,  1.0f);
        frontRight = leg(dark, -3.0f);
        backLeft   = leg(dark,  1.0f);
        backRight  = leg(dark, -3.0f);

        Cosmetics.Shape t = new Cosmetics.Shape();
        for (int i = 0; i < 5; i++) {
            // Five segments of 1.6 units each run along +z, alternating black and grey, for a tail
            // 8 units long.
            t.box(i % 2 == 0 ? black : grey, -1.5f, -1.5f, i * 1.6f, 3, 3, 1.6f);
        }
        tail = t.build();
    }

    /**
     * One 2x3x2 box hanging down from its joint, because model y points down.
     */
    private static List<Cosmetics.Piece> leg(int color, float x) {
        return new Cosmetics.Shape().box(color, x, 0, -1, 2, 3, 2).build();
    }

    public static void render(PoseStack pose, SubmitNodeCollector out, Vec3 cam) {
        Minecraft mc = Minecraft.getInstance();
        // Also skips rendering after a level change until tick has placed the pet again.
        if (!placed || !Settings.pet || mc.level == null || mc.level != petLevel) return;
        build();

        float pt = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        double px = Mth.lerp(pt, oldX, x);
        double py = Mth.lerp(pt, oldY, y);
        double pz = Mth.lerp(pt, oldZ, z);
        // Yaw is interpolated through the wrapped difference so it does not spin the long way
        // across ±π. For example, going from 3.1 to -3.1 moves by about +0.083 rad, not -6.2.
        float angle = oldYaw + Mth.wrapDegrees(
            (float) Math.toDegrees(yaw - oldYaw)) * (float) Math.PI / 180 * pt;
        float swing = Mth.lerp(pt, oldWalk, walk);
        boolean sit = sitting();
        // Tail wag is driven by the player's tick count, so it keeps moving while the pet stands
        // still.
        float age = mc.player.tickCount + pt;

        // Light is sampled 0.3 above the pet's feet.
        BlockPos lightPos = BlockPos.containing(px, py + 0.3, pz);
        int light = LightCoordsUtil.pack(
            mc.level.getBrightness(LightLayer.BLOCK, lightPos),
            mc.level.getBrightness(LightLayer.SKY, lightPos));

        RenderType type = RenderTypes.entityCutout(Cosmetics.texture());
        pose.pushPose();
        // The model is placed relative to the camera.
        pose.translate(px - cam.x, py - cam.y, pz - cam.z);
        pose.rotate(Axis.YP, angle);
        pose.scale(-1.0f, -1.0f, 1.0f); // model space is y-down
        // When sitting, the model tilts 25° around a pivot 0.25 blocks along z (translate, rotate,
        // translate back).
        if (sit) {
            pose.translate(0, 0, 0.25f);
            pose.rotateDegrees(Axis.XP, -25.0f);
            pose.translate(0, 0, -0.25f);
        }

        // Swing is up to 0.7 rad. Front-left pairs with back-right and front-right with back-left,
        // each pair in opposite phase to the other.
        float legAmp = sit ? 0 : Mth.sin(swing) * 0.7F;
        draw(pose, out, type, light, body, 0, 0, 0, 0, 0);
        draw(pose, out, type, light, frontLeft,  0, -3, -2.5f, legAmp, 0);
        draw(pose, out, type, light, frontRight, 0, -3, -2.5f, -legAmp, 0);
        // When sitting, the back legs fold to a fixed -1.4 rad.
        draw(pose, out, type, light, backLeft,   0, -3,  3.5f, sit ? -1.4f : -legAmp, 0);
        draw(pose, out, type, light, backRight,  0, -3,  3.5f, sit ? -1.4f : legAmp, 0);
        // The tail wags slower when sitting; it is tilted by a fixed 0.5 rad at a joint behind the
        // body.
        float wag = Mth.sin(age * (sit ? 0.15f : 0.4f)) * 0.35f;
        draw(pose, out, type, light, tail, 0, -5.5f, 5, 0.5f, wag);

        pose.popPose();
    }

    /**
     * Moves to a joint given in model units, rotates about X and then Y there, and submits each
     * piece with its own colour. The push and pop keep this part's transform from reaching the
     * next part.
     */
    private static void draw(PoseStack pose, SubmitNodeCollector out, RenderType type, int light,
                             List<Cosmetics.Piece> pieces, float jx, float jy, float jz,
                             float xRot, float yRot) {
        pose.pushPose();
        pose.translate(jx / 16.0f, jy / 16.0f, jz / 16.0f);
        if (xRot != 0) pose.rotate(Axis.XP, xRot);
        if (yRot != 0) pose.rotate(Axis.YP, yRot);
        for (Cosmetics.Piece p : pieces) {
            out.submitModelPart(p.part(), pose, type, light, OverlayTexture.NO_OVERLAY,
                null, p.color(), 0);
        }
        pose.popPose();
    }
}
