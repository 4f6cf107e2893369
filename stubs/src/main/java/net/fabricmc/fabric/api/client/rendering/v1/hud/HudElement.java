/* Stand-in for Fabric API's HudElement, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Something a mod draws on the HUD each frame. */
public interface HudElement {
	void extractRenderState(GuiGraphicsExtractor g, DeltaTracker tick);
}
