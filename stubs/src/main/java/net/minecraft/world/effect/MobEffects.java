// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
	public static final Holder<MobEffect> BLINDNESS = new Holder.Reference<>(ResourceKey.create(
			ResourceKey.<MobEffect>createRegistryKey(Identifier.withDefaultNamespace("mob_effect")), Identifier.withDefaultNamespace("blindness")),
			new MobEffect() {
			});

	private MobEffects() {
	}
}
