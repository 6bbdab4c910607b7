// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.resources.model.cuboid;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

/** A display transform: rotation in degrees, translation in blocks, scale. */
public record ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
	public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F));

	public void apply(boolean leftHand, PoseStack.Pose pose) {
		float mirror = leftHand ? -1.0F : 1.0F;
		float x = (float) Math.toRadians(rotation.x);
		float y = (float) Math.toRadians(rotation.y) * mirror;
		float z = (float) Math.toRadians(rotation.z) * mirror;
		pose.pose().translate(mirror * translation.x, translation.y, translation.z).rotateXYZ(x, y, z).scale(scale);
		pose.normal().rotateXYZ(x, y, z);
	}
}
