/* Stand-in for Minecraft's Level, written from this project's calls; not the real class. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** A level: a flat floor of stone up to FLOOR, the blocks placed on it and its entities. */
public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));
	/** The top of the flat floor: blocks below this height are stone. */
	public static final int FLOOR = 64;

	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private float rainLevel;
	/** Every sound played, as "name@x,y,z". */
	public final List<String> sounds = new ArrayList<>();

	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public int getMaxY() { return 319; }
	public float getRainLevel(float partialTick) { return rainLevel; }
	public void setRainLevel(float level) { rainLevel = level; }

	public BlockState getBlockState(BlockPos pos) {
		BlockState s = blocks.get(pos);
		if (s != null) return s;
		// Unset positions read as stone below FLOOR and as air from FLOOR up, with no chunks
		// behind them.
		return (pos.getY() < FLOOR ? Blocks.STONE : Blocks.AIR).defaultBlockState();
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		blocks.put(pos.immutable(), state);
		// Always returns true and sends no updates; Minecraft returns false when nothing changes.
		return true;
	}

	public int getBrightness(LightLayer layer, BlockPos pos) {
		// Block light is always 0 here, unlike Minecraft's computed light.
		return layer == LightLayer.SKY && pos.getY() >= FLOOR ? 15 : 0;
	}

	public void addFreshEntity(Entity e) {
		entities.add(e);
	}

	public Entity getEntity(int id) {
		for (Entity e : entities) if (e.getId() == id) return e;
		return null;
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities) {
			if (type.isInstance(e) && e.isAlive() && e.getBoundingBox().intersects(box)) found.add(type.cast(e));
		}
		return found;
	}

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound.location().getPath() + "@" + pos.getX() + "," + pos.getY() + "," + pos.getZ());
	}

	public void tickEntities() {
		for (Entity e : List.copyOf(entities)) e.tick();
	}
}
