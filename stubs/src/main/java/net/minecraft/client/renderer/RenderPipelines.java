/* Stand-in for Minecraft's RenderPipelines, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** The pipelines the project names. */
public class RenderPipelines {
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");
}
