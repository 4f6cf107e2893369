/* Stand-in for Minecraft's FoodData, written from this project's calls; not the real class. */
package net.minecraft.world.food;

/** A player's hunger. */
public class FoodData {
	private int foodLevel = 20;

	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
}
