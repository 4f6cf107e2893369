/* Stand-in for Minecraft's WeatherEffectRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;

/** Draws rain over the view: blue streaks that fall with the ticks, as strong as the level's rain. */
public class WeatherEffectRenderer {
	public void render(GuiGraphicsExtractor g, ClientLevel level, int ticks, float partialTick) {
		float rain = level.getRainLevel(partialTick);
		if (rain <= 0) return;
		int color = (int) (rain * 0xB0) << 24 | 0x3050C0;
		for (int x = 3; x < g.guiWidth(); x += 7) {
			for (int y = (x * 13 + ticks * 5) % 20 - 20; y < g.guiHeight(); y += 20) g.fill(x, y, x + 1, y + 7, color);
		}
	}
}
