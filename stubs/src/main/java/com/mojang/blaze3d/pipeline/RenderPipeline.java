/* Stand-in for Minecraft's RenderPipeline, written from this project's calls; not the real class. */
package com.mojang.blaze3d.pipeline;

/** How something is drawn on the GPU; here only a name. */
public record RenderPipeline(String name) {
}
