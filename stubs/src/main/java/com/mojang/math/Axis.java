// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.math;

/** The positive x, y and z axes, as unit vectors. */
public enum Axis {
	XP(1.0F, 0.0F, 0.0F), YP(0.0F, 1.0F, 0.0F), ZP(0.0F, 0.0F, 1.0F);

	public final float x;
	public final float y;
	public final float z;

	Axis(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
