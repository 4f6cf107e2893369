/* Stand-in for Minecraft's LightCoordsUtil, written from this project's calls; not the real class. */
package net.minecraft.util;

/** Packs block and sky light into one int. */
public class LightCoordsUtil {
	public static int pack(int block, int sky) {
		return block << 4 | sky << 20;
	}
}
