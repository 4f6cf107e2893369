/*
 * Colours the outline around the block the player looks at. Settings.outlineStyle picks one of
 * STYLES, and the first leaves the game's own outline alone. For any other style, the callback that
 * init registers stops the game from drawing its outline, and tick draws the block's box as a gizmo
 * in the style's colour instead.
 */
package dev.drasavia;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BlockOutline {
	/** The style names the menu cycles through; "Normal" is the game's own outline. */
	public static final String[] STYLES = { "Normal", "Accent", "White", "Red", "Green", "Blue" };

	/** Outline colours in STYLES order; the first two are not used here, see color(). */
	private static final int[] COLORS = { 0, 0, 0xFFFFFFFF, 0xFFFF5555, 0xFF55FF55, 0xFF5599FF };

	/** The current style index, wrapped so any saved number is valid. */
	private static int style() {
		return Math.floorMod(Settings.outlineStyle, STYLES.length);
	}

	public static String styleName() {
		return STYLES[style()];
	}

	/** The outline colour of the current style; "Accent" follows the theme's accent colour. */
	public static int color() {
		return style() == 1 ? Settings.color() : COLORS[style()];
	}

	/** Lets the game draw its own outline only while the first style is chosen. */
	public static void init() {
		WorldRenderEvents.BEFORE_BLOCK_OUTLINE.register((context, hit) -> style() == 0);
	}

	/** Draws the coloured outline around the block the player looks at, for every style but the first. */
	public static void tick(Minecraft mc) {
		if (style() == 0 || mc.level == null) return;
		if (!(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return;
		Gizmos.cuboid(new AABB(hit.getBlockPos()), GizmoStyle.stroke(color(), 2));
	}
}
