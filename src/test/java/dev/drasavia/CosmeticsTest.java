/*
 * Opens the Cosmetics screen from the Visuals tab before each test and resets wings, hat and skin
 * after it. One test checks that wing and hat parts are submitted for the local player only. The
 * others check which texture and model the Skin button and Settings.skin give. Skin files are PNGs
 * written into Skins.folder(). Images of 64 by 32 or 32 by 32 leave the player's own skin in
 * place.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage.Submission;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J8 cosmetics. The Cosmetics screen's buttons sit at x 215: Wings y 50, Hat y 74, Skin y 98. */
class CosmeticsTest {
	@BeforeEach
	void openCosmetics() {
		Game.world();
		Game.input("key rshift", "click 92 109", "click 317 152"); // Visuals, Cosmetics...
		assertInstanceOf(CosmeticsScreen.class, Game.mc.gui.screen());
	}

	@AfterEach
	void close() {
		Game.input("key rshift");
		Settings.wings = Settings.hat = 0;
		Settings.skin = "";
	}

	@Test
	void wingsAndHatAreSubmittedForTheLocalPlayerOnly() {
		// A second player in the level: if its model also got the cosmetics, each part would be
		// submitted twice and the list comparison below would fail.
		Game.mc.level.addFreshEntity(new LocalPlayer(Game.mc.level, new GameProfile(UUID.randomUUID(), "Other")));
		Game.input("click 290 60", "click 290 84");
		assertEquals("Wings: Demon Wings", Ui.label(290, 60));
		assertEquals("Hat: " + Cosmetics.HAT_NAMES[1], Ui.label(290, 84));
		// the preview shows the local player
		assertEquals(Game.mc.player.getId(), ((AvatarRenderState) Game.frame().entities.get(0)).id);
		List<ModelPart> parts = new ArrayList<>();
		// Collects all four wing pieces, left and right, inner and outer, then the hat, in the
		// order the submissions are expected.
		for (boolean left : new boolean[] { true, false })
			for (boolean inner : new boolean[] { true, false }) Cosmetics.wing(left, inner).forEach(p -> parts.add(p.part()));
		Cosmetics.hat().forEach(p -> parts.add(p.part()));
		// Keeps only submissions of those parts, so the comparison checks that each was drawn once
		// and in order.
		List<ModelPart> submitted = Game.mc.gameRenderer().lastSubmissions.submitted.stream().map(Submission::part).filter(parts::contains).toList();
		assertEquals(parts, submitted);
	}

	private static PlayerSkin skin() {
		return Game.mc.player.getSkin();
	}

	@Test
	void skinsRaccoonBuiltInAndSquarePngsFromTheSkinsFolder() throws Exception {
		BufferedImage png = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		png.setRGB(0, 0, 0xFF123456); // transparent at (54, 20): the slim model
		ImageIO.write(png, "png", new File(Skins.folder(), "b.png"));
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", new File(Skins.folder(), "a.png"));
		PlayerSkin own = skin();
		Game.input("click 290 108");
		assertEquals("Skin: Raccoon", Ui.label(290, 108));
		assertEquals("drasavia:textures/skins/raccoon.png", skin().body().texturePath().toString());
		Game.input("click 290 108", "click 290 108"); // default:steve, default:alex
		assertEquals("Skin: Alex", Ui.label(290, 108));
		assertEquals("minecraft:textures/entity/player/slim/alex.png", skin().body().texturePath().toString());
		assertEquals(PlayerModelType.SLIM, skin().model());
		// Eight more clicks step past the remaining built-in skins to the files, a.png coming
		// before b.png.
		for (int i = 0; i < 8; i++) Game.input("click 290 108"); // past the other built-in skins to file:a.png
		assertEquals("Skin: a", Ui.label(290, 108));
		assertEquals(own, skin()); // 64 x 32 is ignored
		Game.input("click 290 108");
		assertEquals(PlayerModelType.SLIM, skin().model());
		// The loaded texture holds the file's own pixel, so b.png is what the player wears.
		assertEquals(0xFF123456, ((DynamicTexture) Game.mc.getTextureManager().getTexture(skin().body().texturePath())).getPixels().getPixel(0, 0));
		Game.input("click 290 108");
		assertEquals("Skin: Your own", Ui.label(290, 108));
		assertEquals(own, skin());
	}

	@Test
	void missingOrResizedSkinFilesFallBackAndSkinAndCapeStayIndependent() throws Exception {
		PlayerSkin own = skin();
		Settings.skin = "file:gone.png";
		assertEquals(own, skin());
		Game.input("click 290 108"); // an id no longer offered starts the cycle over
		assertEquals("", Settings.skin);
		assertEquals("Cool", Skins.name("file:Cool.PNG"));
		assertEquals("Your own", Skins.name("default:"));

		File c = new File(Skins.folder(), "c.png");
		// A 32 by 32 file under this id falls back to the player's own skin.
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", c);
		Settings.skin = "file:c.png";
		assertEquals(own, skin());
		// Rewriting the file as 64 by 64 only takes effect once Skins.reload reads the folder
		// again.
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", c);
		Skins.reload(); // what the Skins Folder button does first
		// An opaque image has no transparent pixel at (54, 20), so it gets the wide model.
		assertEquals(PlayerModelType.WIDE, skin().model());
		assertNotEquals(own.body(), skin().body());

		// With the custom cape on, the cape becomes the mod's asset while the body stays the file
		// skin's texture.
		Settings.customCape = true;
		assertEquals(Cape.asset(), skin().cape());
		assertEquals("drasavia", skin().body().texturePath().getNamespace());
		Settings.customCape = false;
	}
}
