// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.model.geom;

/** A model part's pivot, in sixteenths of a block, and its rotation in radians; it keeps no geometry. */
public class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;

	public void copyFrom(ModelPart other) {
		x = other.x;
		y = other.y;
		z = other.z;
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
	}
}
