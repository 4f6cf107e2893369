/* Stand-in for Minecraft's TextColor, written from this project's calls; not the real class. */
package net.minecraft.network.chat;

/** An RGB text colour. */
public record TextColor(int value) {
	public int getValue() {
		return value;
	}
}
