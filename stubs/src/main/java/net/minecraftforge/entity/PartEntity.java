// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

/** A part of a multipart entity, such as a dragon's wing. */
public abstract class PartEntity<T extends Entity> extends Entity {
	private final T parent;

	protected PartEntity(T parent) {
		super(parent.getType(), parent.level());
		this.parent = parent;
	}

	public T getParent() {
		return parent;
	}
}
