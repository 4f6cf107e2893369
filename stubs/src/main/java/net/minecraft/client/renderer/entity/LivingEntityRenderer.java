/* Stand-in for Minecraft's LivingEntityRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's model and its layers. */
public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
		extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
	protected final M model;
	private final List<RenderLayer<S, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(M model) {
		this.model = model;
	}

	@Override
	public M getModel() {
		return model;
	}

	public boolean addLayer(RenderLayer<S, M> layer) {
		return layers.add(layer);
	}

	public List<RenderLayer<S, M>> layers() {
		return layers;
	}

	@Override
	public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.bodyRot = entity.getYRot();
		state.yRot = 0;
		state.xRot = entity.getXRot();
		state.scale = 1.0F;
	}

	@Override
	public void submit(S state, PoseStack pose, SubmitNodeCollector collector) {
		model.setupAnim(state);
		pose.pushPose();
		pose.rotateDegrees(com.mojang.math.Axis.YP, 180.0F - state.bodyRot);
		// In this stub only the layers are submitted, and always with fixed full-bright light,
		// unlike Minecraft, which also submits the model itself with the entity's own light.
		for (RenderLayer<S, M> layer : layers) layer.submit(pose, collector, 0xF000F0, state, state.yRot, state.xRot);
		pose.popPose();
		super.submit(state, pose, collector);
	}
}
