/* Stand-in for Minecraft's ItemEntityRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;

/** Draws a dropped item bobbing up and down and spinning. */
public class ItemEntityRenderer extends EntityRenderer<ItemEntity, ItemEntityRenderState> {
	@Override
	public ItemEntityRenderState createRenderState() {
		return new ItemEntityRenderState();
	}

	@Override
	public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.item = entity.getItem();
		state.bobOffset = entity.bobOffs;
	}

	@Override
	public void submit(ItemEntityRenderState state, PoseStack pose, SubmitNodeCollector collector) {
		pose.pushPose();
		pose.translate(0.0F, Mth.sin(state.ageInTicks / 10.0F + state.bobOffset) * 0.1F + 0.1F + 0.25F, 0.0F);
		pose.rotate(Axis.YP, ItemEntity.getSpin(state.ageInTicks, state.bobOffset));
		submitItem(pose, collector, state);
		pose.popPose();
	}

	/** The item itself, in the given pose (the stand-in submits its sprite). */
	public static void submitItem(PoseStack pose, SubmitNodeCollector collector, ItemEntityRenderState state) {
		collector.submitSprite(pose, new TextureAtlasSprite(Identifier.withDefaultNamespace("item/" + state.item.getItem())), 0xFFFFFFFF);
	}
}
