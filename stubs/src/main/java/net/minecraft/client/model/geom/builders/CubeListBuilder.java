/* Stand-in for Minecraft's CubeListBuilder, written from this project's calls; not the real class. */
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects the boxes of a model part. */
public class CubeListBuilder {
	private final List<ModelPart.Cube> cubes = new ArrayList<>();

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int u, int v) {
		return this;
	}

	public CubeListBuilder addBox(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
		cubes.add(new ModelPart.Cube(x, y, z, sizeX, sizeY, sizeZ));
		return this;
	}

	public List<ModelPart.Cube> cubes() {
		return cubes;
	}
}
