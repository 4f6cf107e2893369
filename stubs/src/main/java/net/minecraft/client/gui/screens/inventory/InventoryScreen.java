/* Stand-in for Minecraft's InventoryScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The player's inventory, with the player drawn beside the armor slots. */
public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public InventoryScreen() {
		super(new AbstractContainerMenu(), Component.literal("Crafting"),
				Identifier.withDefaultNamespace("textures/gui/container/inventory.png"));
	}

	@Override
	protected void extractContainerBackground(GuiGraphicsExtractor g, float partialTick, int mouseX, int mouseY) {
		super.extractContainerBackground(g, partialTick, mouseX, mouseY);
		if (minecraft.player != null) {
			// The player is drawn with no turn, ignoring the mouse, where the game's inventory
			// turns the figure toward the cursor.
			g.entity(extractRenderState(minecraft.player), 30, new Vector3f(), new Quaternionf(), new Quaternionf(),
					leftPos + 26, topPos + 8, leftPos + 75, topPos + 78);
		}
	}

	/** The render state the inventory draws a living entity with. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static EntityRenderState extractRenderState(LivingEntity entity) {
		var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
		LivingEntityRenderState state = entity instanceof AbstractClientPlayer ? new AvatarRenderState() : new LivingEntityRenderState();
		if (renderer != null) ((EntityRenderer) renderer).extractRenderState(entity, state, 1.0F);
		return state;
	}
}
