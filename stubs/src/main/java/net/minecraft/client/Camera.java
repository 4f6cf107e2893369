/* Stand-in for Minecraft's Camera, written from this project's calls; not the real class. */
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Where the world frame is seen from: the eyes of the entity it follows. */
public class Camera {
	private Vec3 position = Vec3.ZERO;

	public void setup(Entity entity) {
		position = entity.getEyePosition();
	}

	public Vec3 getPosition() {
		return position;
	}
}
