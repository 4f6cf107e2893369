/* Stand-in for Minecraft's PlayerModel, written from this project's calls; not the real class. */
package net.minecraft.client.model.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

/** The player's model. */
public class PlayerModel extends HumanoidModel<AvatarRenderState> {
	public PlayerModel(ModelPart root) {
		super(root);
	}
}
