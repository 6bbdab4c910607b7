// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** A stack of poses: each a position matrix and the normal matrix that turns with it. */
public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.add(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void pushPose() {
		poses.add(new Pose(new Matrix4f(last().pose()), new Matrix3f(last().normal())));
	}

	public void popPose() {
		poses.removeLast();
	}

	public Pose last() {
		return poses.getLast();
	}

	public void translate(double x, double y, double z) {
		last().pose().translate((float) x, (float) y, (float) z);
	}

	public void rotateDegrees(Axis axis, float degrees) {
		float radians = (float) Math.toRadians(degrees);
		last().pose().rotate(radians, axis.x, axis.y, axis.z);
		last().normal().rotate(radians, axis.x, axis.y, axis.z);
	}

	/**
	 * Leaves the normal matrix unturned, unlike the game's PoseStack.
	 */
	public void mulPose(Matrix4f matrix) {
		last().pose().mul(matrix);
	}

	public record Pose(Matrix4f pose, Matrix3f normal) {
	}
}
