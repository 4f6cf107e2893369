/* Stand-in for Minecraft's EquipmentSlot, written from this project's calls; not the real class. */
package net.minecraft.world.entity;

/** Where an item is worn or held. */
public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
