/* Stand-in for Minecraft's PlayerSkin, written from this project's calls; not the real class. */
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

/** The textures and model a player is drawn with. */
public record PlayerSkin(ClientAsset.Texture body, ClientAsset.Texture cape, ClientAsset.Texture elytra, PlayerModelType model, boolean secure) {
}
