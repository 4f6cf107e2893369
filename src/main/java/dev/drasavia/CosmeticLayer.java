/*
 * Adds wings and a hat to the local player's model as an extra render layer. submit returns early
 * for invisible avatars, for other players, or when both cosmetics are off. It then draws wings
 * attached to the body and a hat attached to the head, each between pushPose and popPose so its
 * transforms do not leak into the rest of the model. Wing angles are recomputed every frame from
 * age, walk speed, gliding or swimming state and emotes. Every piece goes through draw, which
 * takes the render type and light for each piece from the flags that Cosmetics gives it.
 */
package dev.drasavia;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * The render layer that actually draws wings and hats on your own player model.
 */
public class CosmeticLayer extends RenderLayer<AvatarRenderState, PlayerModel> {

    /**
     * Passed instead of the world light for pieces flagged as glowing, so surrounding darkness
     * does not dim them.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    public CosmeticLayer(RenderLayerParent<AvatarRenderState, PlayerModel> parent) {
        super(parent);
    }

    // Debug: how many times this layer drew cosmetics on your player.
    public static int drawn = 0;

    // Wing spread used for the last frame: 1 when flying, swimming or emoting,
    // otherwise it grows with walking speed.
    public static float lastSpread = 0.0F;

    @Override
    public void submit(PoseStack pose, SubmitNodeCollector out, int light, AvatarRenderState state,
                       float yRot, float xRot) {
        // invisible players don't render at all, so their wings must not either –
        // otherwise they hang in the air after the player has vanished.
        if (state.isInvisible || !Cosmetics.isMe(state)) return;
        if (Settings.wings == 0 && Settings.hat == 0) return; // all off
        PlayerModel model = getParentModel();
        // Counts only frames that pass the early returns above.
        drawn++;

        if (Settings.wings > 0) drawWings(pose, out, light, state, model);

        // hat: parented to the HEAD so it follows you around and nods as you look.
        if (Settings.hat > 0) {
            pose.pushPose();
            // Applies the head's current position and rotation, so the offsets that follow are in
            // head space.
            model.head.translateAndRotate(pose);
            // wearing a helmet, don't sink the cosmetic inside it – float it above.
            if (!state.headEquipment.isEmpty()) {
                pose.translate(0.0F, -0.0625F, 0.0F); // up by one pixel
                pose.scale(1.15F, 1.15F, 1.15F);       // and away from the wearer a touch
            }
            // HALO (5) only: sin(age * 0.1) repeats about every 63 ticks, with an amplitude of
            // 0.5 / 16, which is half a pixel.
            if (Settings.hat == Cosmetics.HALO) {
                // bob it gently up and down
                pose.translate(0.0F, Mth.sin(state.ageInTicks * 0.1f) * 0.5f / 16.0F, 0.0F);
            }
            draw(pose, out, light, state, Cosmetics.hat());
            pose.popPose();
        }
    }

    private void drawWings(PoseStack pose, SubmitNodeCollector out, int light, AvatarRenderState state, PlayerModel model) {
        float t = state.ageInTicks;
        boolean flying = state.isFallFlying || state.isVisuallySwimming;
        // Walk speed is scaled by 1.4 and clamped, so any speed of about 0.71 or more counts as
        // fully moving.
        float moving = Mth.clamp(state.walkAnimationSpeed * 1.4f, 0f, 1f);

        // Spread amount: 1.0 when flying, swimming or emoting; otherwise it
        // eases in with walking speed.
        float wide = flying ? 1f : moving * 0.85f;
        // An emote forces full spread, overriding both gliding and walking.
        if (Emotes.playing()) wide = 1f;
        lastSpread = wide;

        // FAIRY (3): a fast flap with a fixed, shallow swing; other models
        // flap faster and wider the more they are spread.
        boolean fairy = Settings.wings == Cosmetics.FAIRY;
        // At full walking speed without flying, wide = 0.85, pace is about 0.40, and the shoulder
        // swings about lerp(0.85, 32, 10) = 13.3 degrees by ±13.2.
        float pace = fairy ? 0.9f : 0.10f + 0.35f * wide;
        float flap = Mth.sin(t * pace);
        float shoulder = Mth.lerp(wide, 32f, 10f) + flap * (fairy ? 10f : 3f + 12f * wide);
        // At rest the outer section folds 78 degrees against the inner one; at full spread it is
        // nearly straight at 2 degrees.
        float tip = Mth.lerp(wide, 78f, 2f) + flap * (fairy ? 6f : 2f + 14f * wide);
        // the tilt: resting wings lean outward; spread wings align with the body.
        float tilt = Mth.lerp(wide, 12f, 0f);
        // Inner section length in pixels for the chosen wing model, used to place the outer
        // section's hinge.
        float inner = Cosmetics.INNER_LENGTH[Settings.wings];

        // Runs side = 1 (left) and then -1 (right); the sign mirrors every X offset and angle so
        // the two wings are symmetric.
        for (int side = 1; side >= -1; side -= 2) {
            boolean left = side > 0;
            pose.pushPose();
            model.body.translateAndRotate(pose); // wings follow your body posture
            // shoulder: left +X / right -X, a little down and behind the back.
            pose.translate(side / 16f, 0.125F, 0.1625F);
            pose.rotateDegrees(Axis.YP, -side * shoulder); // sweep out or back
            pose.rotateDegrees(Axis.ZP, side * tilt);      // lean against the back
            pose.scale(1.25F, 1.25F, 1.25F);               // slightly bigger than the body

            draw(pose, out, light, state, Cosmetics.wing(left, true)); // inner section

            // The translation runs along the already rotated inner section, so the hinge lands at
            // the inner tip at any shoulder angle; dividing by 16 converts pixels to model units.
            pose.translate(side * inner / 16f, 0F, 0F); // outer section at the inner tip
            pose.rotateDegrees(Axis.YP, -side * tip); // outer section flaps harder

            draw(pose, out, light, state, Cosmetics.wing(left, false)); // outer section
            pose.popPose();
        }
    }

    private static void draw(PoseStack pose, SubmitNodeCollector out, int light, AvatarRenderState state, List<Cosmetics.Piece> pieces) {
        Identifier tex = Cosmetics.texture();
        // Both render types are built from the same texture, and each piece chooses one of them.
        RenderType solid = RenderTypes.entityCutout(tex);
        RenderType seeThrough = RenderTypes.entityTranslucent(tex);
        for (Cosmetics.Piece p : pieces) {
            // Pieces marked seeThrough use the translucent type and the rest use cutout; the
            // avatar's outline colour is passed through unchanged.
            out.submitModelPart(p.part(), pose, p.seeThrough() ? seeThrough : solid, p.glows() ? FULL_BRIGHT : light, OverlayTexture.NO_OVERLAY, null,
                    p.color(), state.outlineColor);
        }
    }
}
