/* Stand-in for Minecraft's Vec3, written from this project's calls; not the real class. */
package net.minecraft.world.phys;

/** A point or direction in the world. */
public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double x() { return x; }
	public double y() { return y; }
	public double z() { return z; }

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(Vec3 o) {
		return add(o.x, o.y, o.z);
	}

	public Vec3 scale(double s) {
		return new Vec3(x * s, y * s, z * s);
	}

	public double distanceTo(Vec3 o) {
		return Math.sqrt(distanceToSqr(o));
	}

	public double distanceToSqr(Vec3 o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** The unit vector a pitch and yaw (degrees) look along. */
	public static Vec3 directionFromRotation(float pitch, float yaw) {
		double p = Math.toRadians(pitch), yw = Math.toRadians(yaw);
		return new Vec3(-Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
