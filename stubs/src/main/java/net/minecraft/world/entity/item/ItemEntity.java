/* Stand-in for Minecraft's ItemEntity, written from this project's calls; not the real class. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped item lying in the level. */
public class ItemEntity extends Entity {
	private final ItemStack item;
	/** Where in its bob and spin this item starts. */
	public final float bobOffs = (float) (Math.random() * Math.PI * 2);

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(EntityTypes.ITEM, level);
		this.item = item;
		setPos(x, y, z);
		setSize(0.25F, 0.25F);
	}

	public ItemStack getItem() {
		return item;
	}

	/** The turn, in radians, of a dropped item at this age. */
	public static float getSpin(float ageInTicks, float bobOffset) {
		return ageInTicks / 20.0F + bobOffset;
	}
}
