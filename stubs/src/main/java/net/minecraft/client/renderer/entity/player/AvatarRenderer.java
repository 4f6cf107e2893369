/* Stand-in for Minecraft's AvatarRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.EquipmentSlot;

/** Draws players. */
public class AvatarRenderer extends LivingEntityRenderer<AbstractClientPlayer, AvatarRenderState, PlayerModel> {
	/**
	 * This stub takes no arguments and builds one model, unlike Minecraft, which takes a renderer
	 * context and a slim-arms flag.
	 */
	public AvatarRenderer() {
		super(new PlayerModel(HumanoidModel.createBody()));
	}

	@Override
	public AvatarRenderState createRenderState() {
		return new AvatarRenderState();
	}

	@Override
	public void extractRenderState(AbstractClientPlayer player, AvatarRenderState state, float partialTick) {
		super.extractRenderState(player, state, partialTick);
		state.id = player.getId();
		state.skin = player.getSkin();
		state.headEquipment = player.getItemBySlot(EquipmentSlot.HEAD);
	}
}
