/* Stand-in for Minecraft's MobEffects, written from this project's calls; not the real class. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** The effects the project names. */
public class MobEffects {
	public static final Holder<MobEffect> RESISTANCE = new Holder<>(new MobEffect("Resistance", 0x9146F0));
	public static final Holder<MobEffect> SPEED = new Holder<>(new MobEffect("Speed", 0x33EBFF));
	public static final Holder<MobEffect> STRENGTH = new Holder<>(new MobEffect("Strength", 0xFFC700));
}
