/* Stand-in for Minecraft's Block, written from this project's calls; not the real class. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** A block kind. */
public class Block {
	private final String name;
	private final boolean solid;
	private final BlockState state;

	public Block(String name, boolean solid) {
		this.name = name;
		this.solid = solid;
		this.state = new BlockState(this);
	}

	public BlockState defaultBlockState() {
		return state;
	}

	public boolean solid() {
		return solid;
	}

	@Override
	public String toString() {
		return name;
	}
}
