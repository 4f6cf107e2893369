/* Stand-in for Minecraft's CraftingScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A crafting table's window. */
public class CraftingScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public CraftingScreen() {
		super(new AbstractContainerMenu(), Component.literal("Crafting"),
				Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png"));
	}
}
