/* Stand-in for Minecraft's Direction, written from this project's calls; not the real class. */
package net.minecraft.core;

/** The six block faces. */
public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x, y, z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }

	public String getName() {
		return name().toLowerCase();
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> this;
		};
	}

	/** The yaw that looks this way: south 0, west 90, north 180, east 270. */
	public float toYRot() {
		return switch (this) {
			case SOUTH -> 0;
			case WEST -> 90;
			case NORTH -> 180;
			case EAST -> 270;
			default -> 0;
		};
	}

	/** The horizontal direction a yaw looks to. */
	public static Direction fromYRot(double yaw) {
		return new Direction[] { SOUTH, WEST, NORTH, EAST }[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
	}

	public enum Axis { X, Y, Z }
}
