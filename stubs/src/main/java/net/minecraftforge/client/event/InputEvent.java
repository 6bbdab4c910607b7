// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

public final class InputEvent {
	private InputEvent() {
	}

	public static final class InteractionKeyMappingTriggered {
		private InteractionKeyMappingTriggered() {
		}

		public static final class Attack {
			private boolean swingHand = true;

			public boolean shouldSwingHand() {
				return swingHand;
			}

			public void setSwingHand(boolean swingHand) {
				this.swingHand = swingHand;
			}
		}
	}
}
