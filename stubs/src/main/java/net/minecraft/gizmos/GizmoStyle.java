/* Stand-in for Minecraft's GizmoStyle, written from this project's calls; not the real class. */
package net.minecraft.gizmos;

/** Colour and line width of a gizmo. */
public record GizmoStyle(int color, float width) {
	public static GizmoStyle stroke(int color, float width) {
		return new GizmoStyle(color, width);
	}
}
