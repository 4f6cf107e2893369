/* Stand-in for Minecraft's HumanoidRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

/** A humanoid's frame: what it wears on its head and how it moves. */
public class HumanoidRenderState extends LivingEntityRenderState {
	public ItemStack headEquipment = ItemStack.EMPTY;
	public boolean isFallFlying, isVisuallySwimming;
}
