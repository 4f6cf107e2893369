/* Stand-in for Minecraft's PoseStack, written from this project's calls; not the real class. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

import com.mojang.math.Axis;

/** A stack of 3D transforms for world and model drawing. */
public class PoseStack {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Matrix4f());
	}

	/** The current transform. */
	public Matrix4f last() {
		return stack.peek();
	}

	public void pushPose() {
		stack.push(new Matrix4f(stack.peek()));
	}

	public void popPose() {
		stack.pop();
	}

	public void translate(float x, float y, float z) {
		stack.peek().translate(x, y, z);
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void scale(float x, float y, float z) {
		stack.peek().scale(x, y, z);
	}

	public void rotate(Axis axis, float radians) {
		stack.peek().rotate(axis.rotation(radians));
	}

	public void rotateDegrees(Axis axis, float degrees) {
		rotate(axis, (float) Math.toRadians(degrees));
	}
}
