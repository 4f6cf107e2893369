/* Stand-in for Minecraft's Entity, written from this project's calls; not the real class. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Something in a level, with a place, a facing and a box. */
public class Entity {
	private static int nextId = 1;

	private final int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	protected Level level;
	protected double x, y, z;
	protected float yRot, xRot;
	protected float width = 0.6F, height = 1.8F;
	protected boolean onGround = true;
	protected Vec3 deltaMovement = Vec3.ZERO;
	private boolean removed;
	private int fireTicks;
	private String name;
	public int tickCount;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.name = type.toString();
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public float getBbHeight() { return height; }
	public boolean onGround() { return onGround; }
	public boolean isAlive() { return !removed; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public Vec3 getEyePosition() { return new Vec3(x, y + height * 0.85, z); }
	public Direction getDirection() { return Direction.fromYRot(yRot); }

	public AABB getBoundingBox() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
	public void resetFallDistance() { }
	public void setCustomName(String name) { this.name = name; }
	public boolean isOnFire() { return fireTicks > 0; }
	public void setRemainingFireTicks(int ticks) { fireTicks = ticks; }

	public float distanceTo(Entity e) {
		return (float) Math.sqrt(distanceToSqr(e.x, e.y, e.z));
	}

	public double distanceToSqr(double ox, double oy, double oz) {
		double dx = x - ox, dy = y - oy, dz = z - oz;
		return dx * dx + dy * dy + dz * dz;
	}

	public Component getName() { return Component.literal(name); }
	public Component getDisplayName() { return getName(); }

	/** Reacts to an entity event (a status byte the server sent). */
	public void handleEntityEvent(byte event) { }

	public void discard() {
		removed = true;
		if (level != null) level.removeEntity(this);
	}

	/**
	 * Only counts ticks here; Minecraft's tick runs per-tick updates such as burning, and its
	 * level, not tick, increments tickCount.
	 */
	public void tick() {
		tickCount++;
	}
}
