// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class Blocks {
	public static final Block AIR = register("air", false);
	public static final Block STONE = register("stone", true);
	public static final Block END_STONE = register("end_stone", true);

	private Blocks() {
	}

	private static Block register(String name, boolean solid) {
		return Registry.register(Registries.BLOCK, Identifier.withDefaultNamespace(name), new Block(solid));
	}
}
