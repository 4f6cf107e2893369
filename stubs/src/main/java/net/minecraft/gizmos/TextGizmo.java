/* Stand-in for Minecraft's TextGizmo, written from this project's calls; not the real class. */
package net.minecraft.gizmos;

/** Text drawn in the world. */
public class TextGizmo {
	public record Style(int color, boolean centered, float scale) {
		public static Style forColorAndCentered(int color) {
			return new Style(color, true, 1.0F);
		}

		public Style withScale(float scale) {
			return new Style(color, centered, scale);
		}
	}
}
