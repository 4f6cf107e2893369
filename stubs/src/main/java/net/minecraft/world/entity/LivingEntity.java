/* Stand-in for Minecraft's LivingEntity, written from this project's calls; not the real class. */
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with health, equipment and effects. */
public class LivingEntity extends Entity {
	/**
	 * Max health is fixed at 20 here, while Minecraft reads it from an attribute, and absorption
	 * has no setter, so it stays 0.
	 */
	private float health = 20, maxHealth = 20, absorption = 0;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	public int hurtTime;

	public LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	public float getHealth() { return health; }
	public float getMaxHealth() { return maxHealth; }
	public float getAbsorptionAmount() { return absorption; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }
	public boolean isDeadOrDying() { return health <= 0; }

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}

	/** Takes damage: absorption first, then health, and starts the hurt flash. */
	public void hurt(float amount) {
		// Unlike Minecraft, no armor, damage source or invulnerability window is checked.
		float fromAbsorption = Math.min(absorption, amount);
		absorption -= fromAbsorption;
		setHealth(health - (amount - fromAbsorption));
		hurtTime = 10;
	}

	@Override
	public void tick() {
		super.tick();
		if (hurtTime > 0) hurtTime--;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
	public void addEffect(MobEffectInstance e) { effects.put(e.getEffect(), e); }
	public void removeEffect(Holder<MobEffect> effect) { effects.remove(effect); }
}
