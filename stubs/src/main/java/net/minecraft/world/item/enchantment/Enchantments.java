// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;

/** The enchantments that the mod names, each a plain rule. */
public final class Enchantments {
	public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
	public static final ResourceKey<Enchantment> FIRE_ASPECT = key("fire_aspect");
	public static final ResourceKey<Enchantment> KNOCKBACK = key("knockback");
	public static final ResourceKey<Enchantment> LOYALTY = key("loyalty");
	public static final ResourceKey<Enchantment> RIPTIDE = key("riptide");
	public static final ResourceKey<Enchantment> IMPALING = key("impaling");
	public static final ResourceKey<Enchantment> LUNGE = key("lunge");

	private static final Predicate<ItemStack> WEAPON = stack -> stack.has(DataComponents.WEAPON);
	private static final Predicate<ItemStack> TRIDENT = stack -> stack.getItem() instanceof TridentItem;

	static {
		// Sharpness adds half a point a level, plus half a point.
		register(SHARPNESS, new Enchantment(WEAPON) {
			@Override
			public float damageBonus(int level, Entity target) {
				return 0.5F * level + 0.5F;
			}
		});
		// Fire Aspect sets the target alight for four seconds a level.
		register(FIRE_ASPECT, new Enchantment(WEAPON) {
			@Override
			public void doPostAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity target) {
				target.igniteForSeconds(4.0F * enchantmentLevel);
			}
		});
		register(KNOCKBACK, new Enchantment(WEAPON) {
			@Override
			public float knockbackBonus(int level) {
				return level;
			}
		});
		register(LOYALTY, new Enchantment(TRIDENT));
		register(RIPTIDE, new Enchantment(TRIDENT));
		// Impaling adds no damage here, unlike Minecraft, where it adds 2.5 a level against mobs
		// sensitive to it.
		register(IMPALING, new Enchantment(TRIDENT));
		// Lunge pushes a user with 6 food or more (or in creative) along the look on the ground
		// plane, costing exhaustion and one durability for each use.
		register(LUNGE, new Enchantment(stack -> stack.has(DataComponents.PIERCING_WEAPON)) {
			@Override
			public void doPostPiercingAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity user) {
				if (!(user instanceof Player player) || (!player.getAbilities().instabuild && player.getFoodData().getFoodLevel() < 6)) {
					return;
				}
				Vec3 look = player.getLookAngle();
				player.push(look.x * 0.458 * enchantmentLevel, 0.0, look.z * 0.458 * enchantmentLevel);
				player.causeFoodExhaustion(4.0F * enchantmentLevel);
				item.itemStack().hurtAndBreak(1, player, item.inSlot());
			}
		});
	}

	private Enchantments() {
	}

	private static ResourceKey<Enchantment> key(String name) {
		return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
	}

	private static void register(ResourceKey<Enchantment> key, Enchantment enchantment) {
		Registry.register(Registries.ENCHANTMENT, key.location(), enchantment);
	}
}
