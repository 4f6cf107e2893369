/* Stand-in for Minecraft's AbstractContainerMenu, written from this project's calls; not the real class. */
package net.minecraft.world.inventory;

/** The slots a container screen shows. */
public class AbstractContainerMenu {
}
