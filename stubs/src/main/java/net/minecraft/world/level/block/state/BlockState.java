/* Stand-in for Minecraft's BlockState, written from this project's calls; not the real class. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block in the world. */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public boolean is(Block b) {
		return block == b;
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
		return block.solid();
	}

	public VoxelShape getCollisionShape(Level level, BlockPos pos) {
		return new VoxelShape(block.solid() ? 1 : 0);
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
