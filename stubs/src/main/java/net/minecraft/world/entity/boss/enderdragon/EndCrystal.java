/* Stand-in for Minecraft's EndCrystal, written from this project's calls; not the real class. */
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;

/** An end crystal. */
public class EndCrystal extends Entity {
	public EndCrystal(Level level, double x, double y, double z) {
		super(EntityTypes.END_CRYSTAL, level);
		setPos(x, y, z);
		setSize(2, 2);
	}
}
