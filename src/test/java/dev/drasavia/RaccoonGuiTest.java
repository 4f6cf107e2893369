package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** J33: container windows are drawn with the raccoon texture, recoloured from the theme. */
class RaccoonGuiTest {
	private static final Identifier INVENTORY = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");

	@Test
	void theInventoryDrawsTheRecolouredWindow() {
		Game.world();
		Settings.raccoonGui = true;
		Game.input("key e");
		List<Identifier> blits = Game.frame().blits;
		assertEquals(1, blits.size());
		assertEquals("drasavia", blits.getFirst().getNamespace());
		assertTrue(blits.getFirst().getPath().startsWith("textures/gui/raccoon_"));
		// A panel pixel of the 176x166 window centred on the 427x240 screen (picture pixels are twice GUI units).
		assertEquals(Theme.get(Theme.INVENTORY) | 0xFF000000, Game.image.getRGB(2 * (125 + 110), 2 * (37 + 40)));
		Settings.raccoonGui = false;
		Game.input("key esc");
	}

	@Test
	void switchesScreensAndPackChangesPickTheTexture() {
		Game.world();
		Settings.raccoonGui = true;
		Game.mc.gui.setScreen(new CraftingScreen());
		assertEquals(List.of(Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png")), Game.frame().blits);
		Settings.craftingGui = true;
		assertEquals("drasavia", Game.frame().blits.getFirst().getNamespace());

		// Outside a container screen nothing is swapped; in the inventory a changed pack selection makes a new texture.
		Game.mc.gui.setScreen(null);
		assertEquals(INVENTORY, RaccoonGui.forScreen(INVENTORY));
		Game.input("key e");
		Identifier first = Game.frame().blits.getFirst();
		Game.mc.getResourcePackRepository().setSelected(List.of("vanilla"));
		Identifier second = Game.frame().blits.getFirst();
		assertTrue(!first.equals(second) && second.getNamespace().equals("drasavia"), second::toString);
		assertEquals(null, Game.mc.getTextureManager().getTexture(first));
		Settings.raccoonGui = Settings.craftingGui = false;
		Game.input("key esc");
	}
}
