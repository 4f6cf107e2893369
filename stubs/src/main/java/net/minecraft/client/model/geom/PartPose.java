/* Stand-in for Minecraft's PartPose, written from this project's calls; not the real class. */
package net.minecraft.client.model.geom;

/** Where a model part sits and how it is turned. */
public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
	public static final PartPose ZERO = new PartPose(0, 0, 0, 0, 0, 0);

	public static PartPose offset(float x, float y, float z) {
		return new PartPose(x, y, z, 0, 0, 0);
	}
}
