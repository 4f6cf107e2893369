/* Stand-in for Minecraft's MultiPlayerGameMode, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** What the player does to the world in play: here, attacking an entity. */
public class MultiPlayerGameMode {
	/** Attacks an entity: a living one takes a bare hand's damage. */
	public void attack(Player player, Entity target) {
		if (target instanceof LivingEntity living) living.hurt(1.0F);
	}
}
