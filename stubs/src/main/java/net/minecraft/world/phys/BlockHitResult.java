/* Stand-in for Minecraft's BlockHitResult, written from this project's calls; not the real class. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** A block looked at, or a miss. */
public class BlockHitResult extends HitResult {
	private final BlockPos pos;
	private final boolean miss;

	public BlockHitResult(BlockPos pos, boolean miss) {
		this.pos = pos;
		this.miss = miss;
	}

	public BlockPos getBlockPos() {
		return pos;
	}

	@Override
	public Type getType() {
		return miss ? Type.MISS : Type.BLOCK;
	}
}
