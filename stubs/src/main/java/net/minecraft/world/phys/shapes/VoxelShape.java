/* Stand-in for Minecraft's VoxelShape, written from this project's calls; not the real class. */
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

/** A block's collision shape: here a box from 0 to a height, or nothing. */
public class VoxelShape {
	private final double height;

	public VoxelShape(double height) {
		this.height = height;
	}

	public boolean isEmpty() {
		return height <= 0;
	}

	public double max(Direction.Axis axis) {
		return axis == Direction.Axis.Y ? height : isEmpty() ? 0 : 1;
	}
}
