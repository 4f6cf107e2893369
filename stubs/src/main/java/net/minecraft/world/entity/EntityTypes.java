/* Stand-in for Minecraft's EntityTypes, written from this project's calls; not the real class. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** The entity kinds the project names. */
public class EntityTypes {
	public static final EntityType<Player> PLAYER = new EntityType<>("player");
	public static final EntityType<EndCrystal> END_CRYSTAL = new EntityType<>("end_crystal");
	public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand");
	public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie");
	public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");
}
