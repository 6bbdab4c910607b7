// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * The stand-in of Forge's game-test server: loads the mods as a dedicated server, runs every
 * registered test function in a fresh flat area, prints a line per test and the totals, and
 * exits non-zero when a test fails.
 */
public final class GameTestServer {
	/**
	 * Every test gets this one limit here, while Minecraft takes each test's maximum ticks from
	 * its own data.
	 */
	private static final int TIMEOUT_TICKS = 100;

	private GameTestServer() {
	}

	public static void main(String[] args) {
		FMLLoader.load(Dist.DEDICATED_SERVER);
		MinecraftServer server = new MinecraftServer();
		int passed = 0;
		int failed = 0;
		for (Holder.Reference<Consumer<GameTestHelper>> test : Registry.of(Registries.TEST_FUNCTION).listElements()) {
			String name = test.key().location().toString();
			try {
				ServerLevel level = new ServerLevel(server);
				GameTestHelper helper = new GameTestHelper(level, new BlockPos(0, 64, 0));
				test.value().accept(helper);
				for (int tick = 0; helper.runDueTasks() && tick < TIMEOUT_TICKS; tick++) {
					level.players().forEach(player -> player.tick());
					level.tick();
				}
				helper.assertTrue(helper.hasSucceeded(), "The test did not succeed within " + TIMEOUT_TICKS + " ticks");
				System.out.println("PASS " + name);
				passed++;
			} catch (RuntimeException | AssertionError failure) {
				System.out.println("FAIL " + name + ": " + failure);
				failed++;
			}
		}
		server.stopServer();
		System.out.println(passed + " passed, " + failed + " failed");
		System.exit(failed == 0 ? 0 : 1);
	}
}
