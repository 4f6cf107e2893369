/*
 * Builds and serves procedural player cosmetics: wing and hat models made of flat-colored boxes,
 * plus a shared grey fabric texture. Shape gathers boxes keyed by color and bakes each color group
 * into its own ModelPart, returned as a Piece that carries the color plus glow and see-through
 * flags. Each wing maker fills an inner and an outer Shape for one side. It is called with m = 1
 * for the left side and m = -1 for the right, while hats are fixed Shapes. All baking happens
 * lazily in buildAll on the first wing() or hat() call, and both read the type from Settings and
 * return an empty list when it is out of range.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

/**
 * Procedural cosmetics. Each wing/hat type is a set of small colored boxes
 * described by {@link Shape}. Boxes are grouped by color so each group shares
 * one cube set; colors with alpha below 255 are marked see-through.
 */
public class Cosmetics {

    /** One runtime piece: an ARGB + the model part to draw it with. */
    public record Piece(ModelPart part, int color, boolean glows, boolean seeThrough) {}

    /** Accumulates boxes per color and builds runtime parts. */
    public static class Shape {
        /**
         * Insertion-ordered, so build() emits pieces in the order each color was first used; every
         * box of one color is appended to the same builder and ends up in a single part.
         */
        private final Map<Integer, CubeListBuilder> boxes = new LinkedHashMap<>();
        /**
         * A plain list, so repeated glow calls for one color are harmless, and a glowing color
         * that never gets a box is ignored by build().
         */
        private final List<Integer> glowing = new ArrayList<>();
        /**
         * Counts boxes across all colors and only drives the texture offsets.
         */
        private int count = 0;

        /** Box at (x, y, z) sized (sx, sy, sz), painted with one flat color. */
        public Shape box(int color, float x, float y, float z, float sx, float sy, float sz) {
            // Spread texture offsets across the 64x64 sheet.
            int u = count * 13 % 40;
            // Example: the fourth box (count 3) gets u = 39, v = 21, and the fifth gets u = 52 %
            // 40 = 12, v = 0; v only cycles through 0, 7, 14 and 21.
            int v = count * 7 % 28;
            count++;
            // The offset is set on the color's builder right before its box is added, so each box
            // takes the offset current at its creation.
            boxes.computeIfAbsent(color, c -> CubeListBuilder.create()).texOffs(u, v)
                    .addBox(x, y, z, sx, sy, sz);
            return this;
        }

        public Shape glow(int color) {
            glowing.add(color);
            return this;
        }

        /**
         * Each call bakes fresh ModelParts, one mesh per color with a single child named box on a
         * 64 by 64 texture layout; buildAll calls it once per Shape and keeps the result.
         */
        public List<Piece> build() {
            List<Piece> pieces = new ArrayList<>();
            for (var e : boxes.entrySet()) {
                MeshDefinition mesh = new MeshDefinition();
                mesh.getRoot().addOrReplaceChild("box", e.getValue(), PartPose.ZERO);
                ModelPart part = LayerDefinition.create(mesh, 64, 64).bakeRoot();
                int c = e.getKey();
                // The top byte of the ARGB color is alpha, and anything under 0xFF marks the piece
                // see-through, e.g. 0xD88E1414 has alpha 0xD8 (216).
                pieces.add(new Piece(part, c, glowing.contains(c), (c >>> 24) < 0xFF));
            }
            return pieces;
        }
    }

    // Display names for the wing / hat types.
    public static final String[] WING_NAMES = {"Off", "Demon", "Angel", "Fairy", "Dragon", "Phoenix"};
    /**
     * Indexed by the hat setting value in the same order as HATS, with 0 meaning no hat.
     */
    public static final String[] HAT_NAMES = {
        "Off", "Top Hat", "Crown", "Party Hat", "Devil Horns",
        "Halo", "Raccoon Ears", "Wizard Hat", "Cat Ears", "Headphones"
    };
    /**
     * Indices into WING_NAMES and HAT_NAMES respectively.
     */
    public static final int FAIRY = 3, HALO = 5;

    /**
     * Fills the inner and outer section of one wing; m is 1 for the left side and -1 for the right
     * and goes to x() to mirror every box.
     */
    interface WingMaker { void make(Shape in, Shape out, float m); }

    // ---- Wings. ----
    // Mirrors a box's x offset for the right side (m = -1), flipping across
    // the box width so it stays adjacent to the origin.
    private static float x(float m, float x, float w) { return m > 0 ? x : -x - w; }

    /** Stretch length per wing. */
    public static final float[] INNER_LENGTH = {0f, 7f, 7f, 5f, 7f, 7f};

    // ---- Bat wing: inner section plus outer fingers with membrane
    // panels between them. Outer fingers are bones here. ----
    private static void batWing(Shape in, Shape out, float m, int bone, int skin, int edge) {
        // Inner bones + membrane, root to tip.
        in.box(bone, x(m,0,7), -1f,0f, 7f,1.2f,1.2f);
        // x(m, x, w) keeps the offset on the left and returns -x - w on the right, so x(-1, 0, 7)
        // = -7 puts the right box on -7..0, mirroring 0..7 on the left.
        in.box(bone, x(m,0,1.2f), -1f,0f, 1.2f,3f,1.2f);
        // The membrane is 0.5 deep at z 0.35, inside the bones that span z 0 to 1.2, so the bones
        // stand out on both faces.
        in.box(skin, x(m,0,7), 0.2f,0.35f, 7f,8.5f,0.5f);
        in.box(skin, x(m,1,5), 8.7f,0.35f, 5f,1.3f,0.5f);
        in.box(edge, x(m,0,6), 9.6f,0.3f, 6f,0.5f,0.6f);
        // Outer fingers, then three membrane panels between them with edges.
        out.box(bone, x(m,0,5), -2.2f,0f, 5f,1.2f,1.2f);   // alula finger
        out.box(bone, x(m,5,5), -4.2f,0f, 5f,1.2f,1.2f);   // second finger
        out.box(bone, x(m,0,1.2f), -2.2f,0f, 1.2f,2.2f,1.2f);
        out.box(bone, x(m,4.6f,1.2f), -4.2f,0f, 1.2f,2.2f,1.2f);
        out.box(bone, x(m,10,1), -7f,0.1f, 1f,3f,1f);      // top finger
        // Each edge strip starts 0.1 above its panel's end, e.g. the panel at y -2.2 with height
        // 10.5 ends at 8.3 and its edge starts at 8.2.
        out.box(bone, x(m,2.5f,0.8f), -1.2f,0.15f, 0.8f,11f,0.9f);
        out.box(bone, x(m,6.2f,0.8f), -3.2f,0.15f, 0.8f,10.5f,0.9f);
        out.box(bone, x(m,9.6f,0.8f), -4f,0.15f, 0.8f,8f,0.9f);
        out.box(skin, x(m,0,2.5f), -1f,0.35f, 2.5f,10.5f,0.5f);
        out.box(skin, x(m,3.3f,2.9f), -2.2f,0.35f, 2.9f,10.5f,0.5f);
        out.box(skin, x(m,7,2.6f), -3.2f,0.35f, 2.6f,8.2f,0.5f);
        out.box(edge, x(m,0,2.5f), 9.4f,0.3f, 2.5f,0.5f,0.6f);
        out.box(edge, x(m,3.3f,2.9f), 8.2f,0.3f, 2.9f,0.5f,0.6f);
        out.box(edge, x(m,7,2.6f), 4.9f,0.3f, 2.6f,0.5f,0.6f);
    }

    /**
     * The inner section draws five feathers and the outer seven, each a shaft with a tip box
     * starting where the shaft ends; colors a and b alternate by index parity.
     */
    private static void featherWing(Shape in, Shape out, float m, int top, int a, int b, int tip) {
        in.box(top, x(m,0,7), -2f,0f, 7f,3f,1.3f);
        for (int i = 0; i < 5; i++) {
            // Feathers step 1.4 along x and shorten by 0.4: the last one (i = 4) starts at x 5.6
            // with length 7.4, so its tip spans y 8.4 to 9.6.
            float fx = i * 1.4f, len = 9f - i * 0.4f;
            // Depth grows 0.05 per feather, so neighbouring 1.5-wide shafts spaced 1.4 apart
            // overlap at distinct depths.
            in.box(i % 2 == 0 ? a : b, x(m,fx,1.5f), 1f,0.25f + i * 0.05f, 1.5f,len,0.7f);
            in.box(tip, x(m,fx,1.5f), 1f + len,0.25f + i * 0.05f, 1.5f,1.2f,0.7f);
        }
        out.box(top, x(m,0,7), -3f,0f, 7f,3f,1.3f);
        out.box(top, x(m,7,5), -4.5f,0f, 5f,3f,1.2f);
        for (int i = 0; i < 7; i++) {
            // Outer feathers start higher and grow longer: i = 6 gives x 10.2, start -3.7, length
            // 12.4 and a tip at y 8.7.
            float fx = i * 1.7f, start = -1f - i * 0.45f, len = 7f + i * 0.9f;
            out.box(i % 2 == 0 ? a : b, x(m,fx,1.6f), start,0.2f + i * 0.04f, 1.6f,len,0.7f);
            out.box(tip, x(m,fx,1.6f), start + len,0.2f + i * 0.04f, 1.6f,1.4f,0.7f);
        }
    }

    /**
     * Indexed by the wings setting; slot 0 is null for Off, and buildAll skips it.
     */
    private static final WingMaker[] WINGS = {
        null,
        // 1 Demon — bat wing with a red edge.
        (in, out, m) -> batWing(in, out, m, 0xFF1C0606, 0xD88E1414, 0xFFFF3A2A),
        // 2 Angel — big snowy feathers.
        (in, out, m) -> featherWing(in, out, m, 0xFFF8F8FC, 0xFFF2F2F8, 0xFFE4E8F2, 0xFFB8C4DA),
        // 3 Fairy — translucent membrane.
        (in, out, m) -> {
            // The membranes and the vein have alpha below 0xFF and become see-through pieces,
            // while glow is opaque white.
            int mem = 0xA886E6F2, mem2 = 0xA8FFA2D8, vein = 0xE05B3D91, glow = 0xFFFFFFFF;
            in.box(mem, x(m,0,5), -8f,0.3f, 5f,8f,0.3f);
            in.box(mem2, x(m,0,4), 0f,0.3f, 4f,6f,0.3f);
            in.box(vein, x(m,0,5), -0.4f,0.25f, 5f,0.6f,0.4f);
            out.box(mem, x(m,0,5), -11f,0.3f, 5f,10f,0.3f);
            out.box(mem, x(m,5,2), -10f,0.3f, 2f,6f,0.3f);
            out.box(mem2, x(m,0,3.5f), 0.5f,0.3f, 3.5f,6f,0.3f);
            out.box(vein, x(m,0,0.5f), -11f,0.25f, 0.5f,11f,0.4f);
            out.box(vein, x(m,0,6), -6.5f,0.25f, 6f,0.5f,0.4f);
            out.box(glow, x(m,2,0.8f), -8f,0.2f, 0.8f,0.8f,0.5f);
            out.box(glow, x(m,4,0.8f), -4f,0.2f, 0.8f,0.8f,0.5f);
            out.box(glow, x(m,1.5f,0.8f), 3f,0.2f, 0.8f,0.8f,0.5f);
            // Only the membranes and the white dots glow; the vein does not.
            in.glow(mem).glow(mem2); out.glow(mem).glow(mem2).glow(glow);
        },
        // 4 Dragon — bat wing with spikes along the top and a glowing edge.
        (in, out, m) -> {
            batWing(in, out, m, 0xFF120A18, 0xD85C2C8A, 0xFFC07CFF);
            // Inner spikes sit every 2 units at y -2.2, while outer ones sit every 3 units and
            // rise by 1 each, e.g. i = 2 lands at x 7, y -5.4.
            for (int i = 0; i < 3; i++) in.box(0xFF2A1A36, x(m,1 + i * 2,0.8f), -2.2f,0.2f, 0.8f,1.2f,0.8f);
            for (int i = 0; i < 3; i++) out.box(0xFF2A1A36, x(m,1 + i * 3,0.8f), -3.4f - i,0.2f, 0.8f,1.2f,0.8f);
            // Glow is decided per color group, so this lights every edge strip of both sections at
            // once.
            in.glow(0xFFC07CFF); out.glow(0xFFC07CFF);
        },
        // 5 Phoenix — glowing flame feathers.
        (in, out, m) -> {
            featherWing(in, out, m, 0xFFE8401A, 0xFFFF6A1A, 0xFFFF8C26, 0xFFFFE04A);
            // Both sections use the same four colors, so the same glow set is applied to each.
            for (Shape s : new Shape[]{in, out}) {
                s.glow(0xFFE8401A).glow(0xFFFF6A1A).glow(0xFFFF8C26).glow(0xFFFFE04A);
            }
        },
    };

    // ---- Hats. ----
    private static final Shape[] HATS = {
        null,
        new Shape()       // 1 Top Hat — layered cylinder
            .box(0xFF151515, -5, -9f, -5, 10, 1f, 10)   // brim
            .box(0xFF2A2A2A, -5.2f, -8.6f, -5.2f, 10.4f, 0.4f, 10.4f)
            .box(0xFF151515, -3.5f, -16f, -3.5f, 7, 7f, 7) // body
            .box(0xFF242424, -3.6f, -16.2f, -3.6f, 7.2f, 0.5f, 7.2f) // top
            .box(0xFFB02020, -3.7f, -10.8f, -3.7f, 7.4f, 1.6f, 7.4f) // band
            .box(0xFFE0C060, -1, -10.9f, -3.9f, 2, 1.8f, 0.3f), // buckle
        // 2 Crown — gold with gem points
        crown(),
        // 3 Party Hat — layered cones
        new Shape()
            .box(0xFFFF6FB5, -3, -10, -3, 6, 2f, 6)
            .box(0xFFFFD84A, -2.5f, -12, -2.5f, 5, 2f, 5)
            .box(0xFF4ED6E6, -2, -14, -2, 4, 2f, 4)
            .box(0xFFFF6FB5, -1.5f, -16, -1.5f, 3, 2f, 3)
            .box(0xFFFFD84A, -1, -18, -1, 2, 2f, 2)
            .box(0xFFFFFFFF, -1.5f, -20.5f, -1.5f, 3, 2.5f, 3)
            .box(0xFFFFFFFF, -2, -20, -1, 4, 1.5f, 2),
        // 4 Devil Horns
        new Shape()
            .box(0xFFB01616, 2.5f, -10, -2, 2, 2f, 2)
            .box(0xFFC81C1C, 3.5f, -12, -2, 1.8f, 2f, 1.8f)
            .box(0xFFD82424, 4.3f, -13.8f, -1.8f, 1.5f, 2f, 1.5f)
            .box(0xFFFF5A3A, 4.9f, -15.3f, -1.6f, 1.1f, 1.6f, 1.1f)
            .box(0xFFB01616, -4.5f, -10, -2, 2, 2f, 2)
            .box(0xFFC81C1C, -5.3f, -12, -2, 1.8f, 2f, 1.8f)
            .box(0xFFD82424, -5.8f, -13.8f, -1.8f, 1.5f, 2f, 1.5f)
            .box(0xFFFF5A3A, -6, -15.3f, -1.6f, 1.1f, 1.6f, 1.1f)
            .glow(0xFFFF5A3A),
        // 5 Halo — floating ring
        new Shape()
            .box(0xFFFFE066, -4, -12, -4, 8, 1, 1)
            .box(0xFFFFE066, -4, -12, 3, 8, 1, 1)
            .box(0xFFFFE066, -4, -12, -3, 1, 1, 6)
            .box(0xFFFFE066, 3, -12, -3, 1, 1, 6)
            .box(0x50FFF2A0, -4.8f, -12.4f, -4.8f, 9.6f, 1.8f, 9.6f)
            .glow(0xFFFFE066).glow(0x50FFF2A0),
        // 6 Raccoon Ears
        new Shape()
            .box(0xFF6E6E6E, 1.5f, -10, -0.5f, 3, 2f, 1.5f)
            .box(0xFF6E6E6E, 2, -11, -0.5f, 2, 1f, 1.5f)
            .box(0xFFE6E6E6, 2.5f, -12, -0.5f, 1, 1f, 1.5f)
            .box(0xFF2A2A2A, 2.25f, -10.5f, -0.8f, 1.5f, 1.5f, 0.5f)
            .box(0xFF6E6E6E, -4.5f, -10, -0.5f, 3, 2f, 1.5f)
            .box(0xFF6E6E6E, -4, -11, -0.5f, 2, 1f, 1.5f)
            .box(0xFFE6E6E6, -3.5f, -12, -0.5f, 1, 1f, 1.5f)
            .box(0xFF2A2A2A, -3.75f, -10.5f, -0.8f, 1.5f, 1.5f, 0.5f),
        // 7 Wizard Hat — tall point + brim
        new Shape()
            .box(0xFF3E2378, -6, -9f, -6, 12, 1f, 12)   // brim
            .box(0xFF4B2C8C, -4, -12, -4, 8, 3f, 8)
            .box(0xFFC8A030, -4.1f, -10.2f, -4.1f, 8.2f, 1f, 8.2f) // band
            .box(0xFF4B2C8C, -3, -15, -3, 6, 3f, 6)
            .box(0xFF4B2C8C, -2, -18, -1.5f, 4, 3f, 4)
            .box(0xFF4B2C8C, -1, -20, 0, 2, 2f, 2)
            .box(0xFF4B2C8C, -0.5f, -21, 1, 1, 1f, 1)
            .box(0xFFFFD84A, -2.2f, -14, -3.3f, 1, 1f, 0.5f) // stars
            .box(0xFFFFD84A, 1.2f, -13, -3.3f, 1, 1f, 0.5f)
            .box(0xFFFFD84A, -0.5f, -17, -1.8f, 1, 1f, 0.5f)
            .glow(0xFFFFD84A),
        // 8 Cat Ears
        new Shape()
            .box(0xFF3A3A3A, 1.5f, -10.0f, -1.0f, 3, 2f, 1.5f)
            .box(0xFF3A3A3A, 2, -11.5f, -1.0f, 2, 1.5f, 1.5f)
            .box(0xFF3A3A3A, 2.5f, -12.5f, -1.0f, 1, 1f, 1.5f)
            .box(0xFFFF9AC0, 2.5f, -10.8f, -1.3f, 1, 1.5f, 0.5f) // inner pink
            .box(0xFF3A3A3A, -4.5f, -10.0f, -1.0f, 3, 2f, 1.5f)
            .box(0xFF3A3A3A, -4, -11.5f, -1.0f, 2, 1.5f, 1.5f)
            .box(0xFF3A3A3A, -3.5f, -12.5f, -1.0f, 1, 1f, 1.5f)
            .box(0xFFFF9AC0, -3.5f, -10.8f, -1.3f, 1, 1.5f, 0.5f),
        // 9 Headphones — arch + cups at the ears
        new Shape()
            .box(0xFF202024, -4.6f, -9.2f, -1.0f, 9.2f, 1f, 2)   // arch
            .box(0xFF202024, -5.4f, -8.4f, -1.0f, 1f, 3f, 2)     // cups
            .box(0xFF202024, 4.4f, -8.4f, -1.0f, 1f, 3f, 2)
            .box(0xFF34343A, -6, -5.6f, -2, 2, 4f, 4)            // ear pads
            .box(0xFF34343A, 4, -5.6f, -2, 2, 4f, 4)
            .box(0xFF55D6FF, -6.3f, -4.6f, -1.0f, 0.4f, 2f, 2)   // rim
            .box(0xFF55D6FF, 5.9f, -4.6f, -1.0f, 0.4f, 2f, 2)
            .glow(0xFF55D6FF),
    };

    /** Crown — detailed gold band with gem points & spires. */
    private static Shape crown() {
        // gem2 is used for two boxes, so both side gems bake into one part.
        int gold = 0xFFF2C230, gdark = 0xFFC89A20, gem = 0xFFE02040, gem2 = 0xFF3070F0, gem3 = 0xFF40D070;
        Shape s = new Shape()
            // band
            .box(gold, -4.5f, -10, -4.5f, 9, 2f, 1)
            .box(gold, -4.5f, -10, 3.5f, 9, 2f, 1)
            .box(gold, -4.5f, -10, -3.5f, 1, 2f, 7)
            .box(gold, 3.5f, -10, -3.5f, 1, 2f, 7)
            .box(gdark, -4.6f, -8.4f, -4.6f, 9.2f, 0.5f, 9.2f);
        // spires
        for (float x : new float[]{-4.5f, -0.5f, 3.5f}) {
            // Front (z -4.5) and back (z 3.5) spires at three x positions give six, and the next
            // line adds one centered on each side, eight in all.
            s.box(gold, x, -12, -4.5f, 1, 2f, 1).box(gold, x, -12, 3.5f, 1, 2f, 1);
        }
        s.box(gold, -4.5f, -12, -0.5f, 1, 2f, 1).box(gold, 3.5f, -12, -0.5f, 1, 2f, 1);
        // gems (emissive)
        s.box(gem, -0.5f, -9.5f, -4.8f, 1, 1, 0.5f);
        s.box(gem2, -4.8f, -9.5f, -0.5f, 0.5f, 1, 1).box(gem2, 4.3f, -9.5f, -0.5f, 0.5f, 1, 1);
        s.box(gem3, -0.5f, -9.5f, 4.3f, 1, 1, 0.5f);
        // Glow is per color, so all gems glow while the gold stays unlit.
        s.glow(gem).glow(gem2).glow(gem3);
        return s;
    }

    // ---- Pre-baked lists of pieces per wing/hat type, built on first use.
    // Wings are pre-mirrored per side. ----
    /** [wing][{left-inner,left-outer,right-inner,right-outer}] */
    private static List<Piece>[][] wingParts;
    /**
     * Null until buildAll runs; being non-null marks both arrays as filled, which is why it is
     * assigned after wingParts.
     */
    private static List<Piece>[] hats;

    /**
     * Each wing type is made twice with fresh Shapes, once per mirror value, and the four Shapes
     * are built into separate piece lists; index 0 of both arrays stays null.
     */
    private static void buildAll() {
        if (hats != null) return;
        wingParts = new List[WINGS.length][];
        for (int i = 1; i < WINGS.length; i++) {
            Shape li = new Shape(), lo = new Shape(), ri = new Shape(), ro = new Shape();
            WINGS[i].make(li, lo, 1f);
            WINGS[i].make(ri, ro, -1f);
            // Order matches side(): left inner, left outer, right inner, right outer.
            wingParts[i] = new List[]{li.build(), lo.build(), ri.build(), ro.build()};
        }
        hats = new List[HATS.length];
        for (int i = 1; i < HATS.length; i++) hats[i] = HATS[i].build();
    }

    // Index into the four lists: [left-inner, left-outer, right-inner, right-outer].
    private static int side(boolean left, boolean inner) { return (left ? 0 : 2) + (inner ? 0 : 1); }

    /**
     * side() maps the flags to 0..3, e.g. right outer is 2 + 1 = 3.
     */
    public static List<Piece> wing(boolean left, boolean inner) {
        // Zero, negative values and values past the last type return an empty list without baking
        // anything, so slot 0 is never read.
        if (Settings.wings <= 0 || Settings.wings >= WINGS.length) return List.of();
        buildAll();
        return wingParts[Settings.wings][side(left, inner)];
    }

    public static List<Piece> hat() {
        // Same range check as wing(), against the hat table.
        if (Settings.hat <= 0 || Settings.hat >= HATS.length) return List.of();
        buildAll();
        // Returns the cached list, so every call hands out the same Piece objects.
        return hats[Settings.hat];
    }

    /**
     * Only 0 is special-cased, and 1 gives Demon Wings; any other value must be a valid WING_NAMES
     * index, since there is no range check here.
     */
    public static String wingName() { return Settings.wings == 0 ? "Off" : WING_NAMES[Settings.wings] + " Wings"; }
    /**
     * Index 0 already reads Off; as with wingName, Settings.hat must be within HAT_NAMES.
     */
    public static String hatName() { return HAT_NAMES[Settings.hat]; }

    /** True when the given render state belongs to the local player. */
    public static boolean isMe(AvatarRenderState state) {
        Minecraft mc = Minecraft.getInstance();
        // Matches on entity id, and is false when there is no local player.
        return mc.player != null && state.id == mc.player.getId();
    }

    // ---- Procedural grid-fabric texture (64x64), created and registered
    // on first use. ----
    private static final Identifier FABRIC = Identifier.fromNamespaceAndPath("drasavia", "textures/cosmetic_fabric.png");
    /**
     * Set before the texture is built, so the work runs only on the first call.
     */
    private static boolean fabricMade = false;

    public static Identifier texture() {
        if (!fabricMade) {
            fabricMade = true;
            NativeImage img = new NativeImage(64, 64, true);
            // The fixed seed makes the noise identical on every run.
            Random rnd = new Random(1234);
            for (int y = 0; y < 64; y++)
                for (int x = 0; x < 64; x++) {
                    // White minus 0..21 of noise, darkened by 14 on every eighth row and by 8 on
                    // every eighth column to draw the grid; at x = y = 7 with zero noise v is 233,
                    // and the darkest possible pixel is 212.
                    int v = 255 - rnd.nextInt(22) - (y % 8 == 7 ? 14 : 0) - (x % 8 == 7 ? 8 : 0);
                    // The same value goes into all three color bytes with full alpha, so the pixel
                    // is grey whatever the channel order.
                    img.setPixel(x, y, 0xFF000000 | (v << 16) | (v << 8) | v);
                }
            DynamicTexture tex = new DynamicTexture(() -> "raccoon_cosmetic", img);
            // Registration binds the texture to FABRIC, and the upload that follows sends the
            // filled image.
            Minecraft.getInstance().getTextureManager().register(FABRIC, tex);
            tex.upload();
        }
        // Every call returns the same identifier, whether or not this call built the texture.
        return FABRIC;
    }
}
