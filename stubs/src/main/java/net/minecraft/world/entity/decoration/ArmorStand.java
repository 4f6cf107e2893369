/* Stand-in for Minecraft's ArmorStand, written from this project's calls; not the real class. */
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An armor stand: living, but no mob. */
public class ArmorStand extends LivingEntity {
	public ArmorStand(Level level) {
		super(EntityTypes.ARMOR_STAND, level);
	}
}
