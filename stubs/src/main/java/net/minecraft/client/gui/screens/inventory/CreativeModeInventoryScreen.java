/* Stand-in for Minecraft's CreativeModeInventoryScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The creative inventory. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public CreativeModeInventoryScreen() {
		super(new AbstractContainerMenu(), Component.literal("Creative"),
				Identifier.withDefaultNamespace("textures/gui/container/creative_inventory/tab_items.png"));
	}
}
