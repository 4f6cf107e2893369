/* Stand-in for Minecraft's Player, written from this project's calls; not the real class. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A player: a profile, an inventory and the messages sent to it. */
public class Player extends LivingEntity {
	private final GameProfile profile;
	private final Inventory inventory = new Inventory();
	/** Every message sent to this player, newest last. */
	public final List<Component> messages = new ArrayList<>();

	public Player(Level level, GameProfile profile) {
		super(EntityTypes.PLAYER, level);
		this.profile = profile;
		setCustomName(profile.name());
	}

	public GameProfile getGameProfile() { return profile; }
	public Inventory getInventory() { return inventory; }

	@Override
	public java.util.UUID getUUID() {
		return profile.id();
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		messages.add(message);
	}

	public void sendOverlayMessage(Component message) {
		messages.add(message);
	}
}
