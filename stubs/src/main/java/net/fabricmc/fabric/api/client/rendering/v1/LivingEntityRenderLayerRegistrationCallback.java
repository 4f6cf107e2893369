/* Stand-in for Fabric API's LivingEntityRenderLayerRegistrationCallback, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityType;

/** Lets mods add layers to a living entity's renderer when renderers are made. */
public interface LivingEntityRenderLayerRegistrationCallback {
	Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>(LivingEntityRenderLayerRegistrationCallback.class);

	void registerRenderers(EntityType<?> type, LivingEntityRenderer<?, ?, ?> renderer, RegistrationHelper helper,
			EntityRendererProvider.Context context);

	interface RegistrationHelper {
		void register(RenderLayer<?, ?> layer);
	}
}
