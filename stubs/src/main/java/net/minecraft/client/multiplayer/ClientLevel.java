// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of a level. */
public class ClientLevel extends Level {
	public final List<String> particles = new ArrayList<>();

	public ClientLevel() {
		super(true);
	}

	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		// Records particles as text instead of spawning them.
		particles.add(options + "@" + x + "," + y + "," + z);
	}

	@Override
	public void tick() {
		super.tick();
		for (Player player : List.copyOf(players())) {
			if (!player.isRemoved()) {
				player.tick();
			}
		}
	}
}
