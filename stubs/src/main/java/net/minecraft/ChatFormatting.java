/* Stand-in for Minecraft's ChatFormatting, written from this project's calls; not the real class. */
package net.minecraft;

/** Text colours. */
public enum ChatFormatting {
	GREEN(0x55FF55), RED(0xFF5555), YELLOW(0xFFFF55), GOLD(0xFFAA00), AQUA(0x55FFFF), GRAY(0xAAAAAA), WHITE(0xFFFFFF);

	private final int color;

	ChatFormatting(int color) {
		this.color = color;
	}

	public Integer getColor() {
		return color;
	}
}
