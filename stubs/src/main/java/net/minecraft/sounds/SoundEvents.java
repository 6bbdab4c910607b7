// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Sounds are built directly and never registered, unlike the game, which registers each one.
 */
public final class SoundEvents {
	public static final SoundEvent PLAYER_ATTACK_SWEEP = sound("entity.player.attack.sweep");
	public static final SoundEvent TRIDENT_THROW = sound("item.trident.throw");
	public static final Holder<SoundEvent> TRIDENT_RIPTIDE_3 = holder("item.trident.riptide_3");
	public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = holder("item.armor.equip_netherite");

	private SoundEvents() {
	}

	private static SoundEvent sound(String name) {
		return new SoundEvent(Identifier.withDefaultNamespace(name));
	}

	private static Holder<SoundEvent> holder(String name) {
		SoundEvent sound = sound(name);
		return new Holder.Reference<>(ResourceKey.create(Registries.SOUND_EVENT, sound.location()), sound);
	}
}
