// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

public final class InputEvent {
	private InputEvent() {
	}

	public static final class InteractionKeyMappingTriggered {
		private InteractionKeyMappingTriggered() {
		}

		/** The attack key was pressed; a listener may cancel the attack and say whether the arm still swings. */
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
