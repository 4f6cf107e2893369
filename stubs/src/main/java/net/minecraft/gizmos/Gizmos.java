/* Stand-in for Minecraft's Gizmos, written from this project's calls; not the real class. */
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Debug shapes drawn in the world; the stand-in keeps what was asked for since the last clear. */
public class Gizmos {
	/** One requested shape: its kind, colour, where, and its text for text gizmos. */
	public static final class Gizmo {
		public final String kind, text;
		public final int color;
		public final Vec3 from, to;
		public boolean alwaysOnTop, fadeOut;
		public long persistMillis;

		Gizmo(String kind, int color, Vec3 from, Vec3 to, String text) {
			this.kind = kind;
			this.color = color;
			this.from = from;
			this.to = to;
			this.text = text;
		}

		public Gizmo setAlwaysOnTop() {
			alwaysOnTop = true;
			return this;
		}

		public Gizmo persistForMillis(long millis) {
			persistMillis = millis;
			return this;
		}

		public Gizmo fadeOut() {
			fadeOut = true;
			return this;
		}
	}

	private static final List<Gizmo> drawn = new ArrayList<>();

	public static List<Gizmo> drawn() {
		return drawn;
	}

	private static Gizmo add(Gizmo g) {
		drawn.add(g);
		return g;
	}

	public static Gizmo line(Vec3 from, Vec3 to, int color, float width) {
		return add(new Gizmo("line", color, from, to, null));
	}

	public static Gizmo cuboid(AABB box, GizmoStyle style) {
		return add(new Gizmo("cuboid", style.color(), new Vec3(box.minX, box.minY, box.minZ), new Vec3(box.maxX, box.maxY, box.maxZ), null));
	}

	public static Gizmo billboardTextOverBlock(String text, BlockPos pos, int line, int color, float scale) {
		Vec3 at = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
		return add(new Gizmo("text", color, at, at, text));
	}

	public static Gizmo billboardText(String text, Vec3 at, TextGizmo.Style style) {
		return add(new Gizmo("text", style.color(), at, at, text));
	}
}
