/* Stand-in for Minecraft's EntityRenderDispatcher, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;

/** Keeps a renderer for each entity kind; made when resources load. */
public class EntityRenderDispatcher {
	private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

	/** Makes the renderers and lets mods add their layers. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void onResourceManagerReload() {
		renderers.clear();
		AvatarRenderer player = new AvatarRenderer();
		renderers.put(EntityTypes.PLAYER, player);
		renderers.put(EntityTypes.ITEM, new ItemEntityRenderer());
		LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(EntityTypes.PLAYER, player,
				layer -> player.addLayer((RenderLayer) layer), new EntityRendererProvider.Context());
		renderers.put(EntityTypes.ZOMBIE, new EntityRenderer<LivingEntity, LivingEntityRenderState>() {
			@Override
			public LivingEntityRenderState createRenderState() {
				return new LivingEntityRenderState();
			}
		});
	}

	public EntityRenderer<?, ?> getRenderer(Entity entity) {
		return renderers.get(entity.getType());
	}
}
