// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Keeps living-entity state with none of the game's AI or travel; equipment modifiers, item use,
 * swings and spin attacks are all advanced in tick.
 */
public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private final Set<Holder<MobEffect>> effects = new HashSet<>();
	protected int attackStrengthTicker;
	private float health;
	private float yHeadRot;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int autoSpinAttackTicks;
	private float autoSpinAttackDamage;
	private Entity lastHurtMob;
	public boolean swinging;
	public int swingTime;
	public boolean fallFlying;

	protected LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}

	/**
	 * Any attribute is created on demand from its default here, while the game returns null for
	 * one the entity does not have.
	 */
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key, instance -> {
		}));
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return getAttribute(attribute).getValue();
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount) {
		if (health > 0.0F) {
			setHealth(health + amount);
		}
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0.0F;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// No armour, invulnerability time or death handling; health just drops by the amount left
		// after both events.
		if (level().isClientSide() || !isAlive()) {
			return false;
		}
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (BusGroup.DEFAULT.post(hurt)) {
			return false;
		}
		LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
		if (BusGroup.DEFAULT.post(damage)) {
			return false;
		}
		setHealth(health - damage.getAmount());
		Entity attacker = source.getDirectEntity();
		if (attacker != null) {
			knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
		}
		return true;
	}

	public void knockback(double strength, double x, double z) {
		LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
		if (BusGroup.DEFAULT.post(event)) {
			return;
		}
		strength = event.getStrength() * (1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
		if (strength <= 0.0) {
			return;
		}
		hasImpulse = true;
		Vec3 motion = getDeltaMovement();
		Vec3 push = new Vec3(event.getRatioX(), 0.0, event.getRatioZ()).normalize().scale(strength);
		setDeltaMovement(new Vec3(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z));
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public static EquipmentSlot getSlotForHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(getSlotForHand(hand));
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(getSlotForHand(hand), stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	public HumanoidArm getMainArm() {
		return HumanoidArm.RIGHT;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.contains(effect);
	}

	/**
	 * Effects are bare holders with no duration or amplifier, unlike the game's effect instances.
	 */
	public void addEffect(Holder<MobEffect> effect) {
		effects.add(effect);
	}

	public boolean isFallFlying() {
		return fallFlying;
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			useItemRemaining = stack.getUseDuration(this);
			usedHand = hand;
		}
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	public int getTicksUsingItem() {
		return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
	}

	public void releaseUsingItem() {
		if (isUsingItem()) {
			useItem.releaseUsing(level(), this, useItemRemaining);
			stopUsingItem();
		}
	}

	public void stopUsingItem() {
		if (isUsingItem()) {
			ItemStack stack = useItem;
			useItem = ItemStack.EMPTY;
			stack.getItem().onStopUsing(stack, this, useItemRemaining);
		}
		useItemRemaining = 0;
	}

	public void swing(InteractionHand hand, boolean updateSelf) {
		if (!swinging || swingTime >= 3 || swingTime < 0) {
			swingTime = -1;
			swinging = true;
		}
	}

	public boolean isAutoSpinAttack() {
		return autoSpinAttackTicks > 0;
	}

	public float getAutoSpinAttackDamage() {
		return autoSpinAttackDamage;
	}

	/**
	 * The stack is ignored here; the game keeps it for the spin attack.
	 */
	public void startAutoSpinAttack(int ticks, float damage, ItemStack stack) {
		autoSpinAttackTicks = ticks;
		autoSpinAttackDamage = damage;
	}

	public void setLastHurtMob(Entity entity) {
		lastHurtMob = entity;
	}

	public void postPiercingAttack() {
		if (level() instanceof ServerLevel server) {
			ItemStack stack = getMainHandItem();
			for (Map.Entry<Holder<Enchantment>, Integer> entry : EnchantmentHelper.getEnchantmentsForCrafting(stack).entrySet()) {
				entry.getKey().value().doPostPiercingAttack(server, entry.getValue(), new EnchantedItemInUse(stack, EquipmentSlot.MAINHAND, this), this);
			}
		}
	}

	private void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			ItemStack now = getItemBySlot(slot);
			// Compares by reference, so a new but equal stack still swaps modifiers; the game
			// compares contents with ItemStack.matches and posts an equipment change event.
			if (last != now) {
				for (ItemAttributeModifiers.Entry entry : last.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
					if (entry.slot().test(slot)) {
						getAttribute(entry.attribute()).removeModifier(entry.modifier().id());
					}
				}
				for (ItemAttributeModifiers.Entry entry : now.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
					if (entry.slot().test(slot)) {
						AttributeModifier modifier = entry.modifier();
						getAttribute(entry.attribute()).addTransientModifier(modifier);
					}
				}
				lastEquipment.put(slot, now);
			}
		}
	}

	@Override
	public void tick() {
		super.tick();
		detectEquipmentUpdates();
		attackStrengthTicker++;
		if (isUsingItem()) {
			if (getItemInHand(usedHand) != useItem) {
				stopUsingItem();
			} else {
				useItem.onUseTick(level(), this, useItemRemaining);
				if (isUsingItem() && --useItemRemaining <= 0) {
					stopUsingItem();
				}
			}
		}
		if (swinging && ++swingTime >= 6) {
			swingTime = 0;
			swinging = false;
		}
		if (autoSpinAttackTicks > 0) {
			autoSpinAttackTicks--;
		}
	}
}
