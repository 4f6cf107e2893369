/* Stand-in for Minecraft's HumanoidModel, written from this project's calls; not the real class. */
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

/** A body with head, arms and legs that swing as it walks. */
public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
	public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;

	public HumanoidModel(ModelPart root) {
		super(root);
		head = root.getChild("head");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	/** The six parts at their usual places. */
	public static ModelPart createBody() {
		PartPose[] poses = { PartPose.ZERO, PartPose.ZERO, PartPose.offset(-5, 2, 0), PartPose.offset(5, 2, 0),
				PartPose.offset(-1.9F, 12, 0), PartPose.offset(1.9F, 12, 0) };
		String[] names = { "head", "body", "right_arm", "left_arm", "right_leg", "left_leg" };
		Map<String, ModelPart> parts = new java.util.LinkedHashMap<>();
		// Each part gets no boxes here, unlike the game's humanoid mesh, which gives the head,
		// body, arms and legs boxes.
		for (int i = 0; i < names.length; i++) parts.put(names[i], new ModelPart(List.of(), Map.of(), poses[i]));
		return new ModelPart(List.of(), parts, PartPose.ZERO);
	}

	@Override
	public void setupAnim(S state) {
		super.setupAnim(state);
		head.yRot = state.yRot * ((float) Math.PI / 180F);
		head.xRot = state.xRot * ((float) Math.PI / 180F);
		float swing = Mth.cos(state.walkAnimationPos * 0.6662F) * state.walkAnimationSpeed;
		rightArm.xRot = swing;
		leftArm.xRot = -swing;
		rightLeg.xRot = -swing * 1.4F;
		leftLeg.xRot = swing * 1.4F;
	}
}
