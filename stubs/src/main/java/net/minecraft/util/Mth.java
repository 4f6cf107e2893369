/* Stand-in for Minecraft's Mth, written from this project's calls; not the real class. */
package net.minecraft.util;

/** Math helpers. */
public class Mth {
	/**
	 * Exact here; Minecraft's Mth.sin and cos read a lookup table, giving slightly rounded values.
	 */
	public static float sin(float a) { return (float) Math.sin(a); }
	public static float cos(float a) { return (float) Math.cos(a); }
	public static int floor(double v) { return (int) Math.floor(v); }
	public static float clamp(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }
	public static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }
	public static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }
	public static float lerp(float t, float a, float b) { return a + t * (b - a); }
	public static double lerp(double t, double a, double b) { return a + t * (b - a); }

	public static float wrapDegrees(float deg) {
		float d = deg % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}
}
