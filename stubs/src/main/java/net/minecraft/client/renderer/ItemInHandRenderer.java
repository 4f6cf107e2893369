/* Stand-in for Minecraft's ItemInHandRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Draws the items in the player's hands in first person, each in its own pose low at the side of the view. */
public class ItemInHandRenderer {
	public void renderHandsWithItems(float partialTick, PoseStack pose, SubmitNodeCollector collector, LocalPlayer player) {
		for (EquipmentSlot hand : new EquipmentSlot[] { EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND }) {
			ItemStack stack = player.getItemBySlot(hand);
			if (stack.isEmpty()) continue;
			pose.pushPose();
			pose.translate(hand == EquipmentSlot.MAINHAND ? 0.56F : -0.56F, -0.52F, -0.72F);
			renderItem(player, stack, pose, collector);
			pose.popPose();
		}
	}

	/** One held item, drawn with the given pose (the stand-in submits its sprite). */
	public void renderItem(LivingEntity entity, ItemStack stack, PoseStack pose, SubmitNodeCollector collector) {
		collector.submitSprite(pose, new TextureAtlasSprite(Identifier.withDefaultNamespace("item/" + stack.getItem())), 0xFFFFFFFF);
	}
}
