/* Stand-in for Minecraft's AvatarRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

/** A player's frame: which player and its skin. */
public class AvatarRenderState extends HumanoidRenderState {
	public int id;
	public PlayerSkin skin;
}
