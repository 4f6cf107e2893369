/* Stand-in for Minecraft's ModelPart, written from this project's calls; not the real class. */
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

/** A part of a model: boxes, child parts, and a place and turn that animation changes. */
public class ModelPart {
	/** A box, in 1/16 block units. */
	public record Cube(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
	}

	public float x, y, z, xRot, yRot, zRot;
	public boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose initial;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.initial = pose;
		resetPose();
	}

	public List<Cube> cubes() { return cubes; }
	public Map<String, ModelPart> children() { return children; }

	public ModelPart getChild(String name) {
		return children.get(name);
	}

	public void resetPose() {
		x = initial.x();
		y = initial.y();
		z = initial.z();
		xRot = initial.xRot();
		yRot = initial.yRot();
		zRot = initial.zRot();
		for (ModelPart c : children.values()) c.resetPose();
	}

	public void translateAndRotate(PoseStack pose) {
		pose.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (zRot != 0) pose.rotate(Axis.ZP, zRot);
		if (yRot != 0) pose.rotate(Axis.YP, yRot);
		if (xRot != 0) pose.rotate(Axis.XP, xRot);
	}
}
