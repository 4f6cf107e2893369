/* Stand-in for Minecraft's ItemEntityRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

/** What the renderer needs of a dropped item for one frame. */
public class ItemEntityRenderState extends EntityRenderState {
	public ItemStack item;
	public float bobOffset;
}
