/* Stand-in for Minecraft's AbstractClientPlayer, written from this project's calls; not the real class. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

/** A player as the client knows it, with the skin it is drawn with. */
public class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	/** The default skin for this profile: no cape. */
	public PlayerSkin getSkin() {
		return new PlayerSkin(new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace("entity/player/wide/steve")), null, null,
				PlayerModelType.WIDE, true);
	}
}
