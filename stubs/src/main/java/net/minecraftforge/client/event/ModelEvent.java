// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

public final class ModelEvent {
	private ModelEvent() {
	}

	public record BakingCompleted() {
	}
}
