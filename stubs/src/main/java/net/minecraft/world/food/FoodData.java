// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	/**
	 * Nothing here turns exhaustion into lost food, unlike Minecraft.
	 */
	private float exhaustionLevel;

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void addExhaustion(float exhaustion) {
		exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
	}
}
