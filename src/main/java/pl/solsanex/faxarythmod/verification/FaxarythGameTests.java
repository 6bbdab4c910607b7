/*
 * Defines in-game tests for the mod's spear, sword, scythe, trident, bow, shield and armor,
 * registered as test functions under the "faxarythmod" namespace. The static block queues each
 * test before register hands the list to the mod bus. Most stat checks compare a mod item's data
 * components or attribute totals with fixed numbers or with the vanilla netherite spear, bow and
 * shield. The behaviour tests build a real survival player through the player helper, which holds
 * the chosen stack in its main hand at a fixed spot facing yaw 0, then drive attacks, lunges and
 * spins directly and assert on health, motion, durability and hunger.
 */
package pl.solsanex.faxarythmod.verification;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwingAnimationType;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;

import pl.solsanex.faxarythmod.combat.ScytheCombat;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.mixin.AttackTickerAccessor;
import pl.solsanex.faxarythmod.mixin.FoodExhaustionAccessor;

/** Server-side game tests for the mod's weapons, armor and combat. */
public final class FaxarythGameTests {
    /**
     * The registry entries are keyed only by these names, so each name must be unique inside the
     * namespace.
     */
    private static final DeferredRegister<Consumer<GameTestHelper>> TESTS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "faxarythmod");

    static {
        // These run when the class is first loaded, which happens when register is first called,
        // so the entries are queued before the register call below hands them to the bus.
        TESTS.register("native_spear_stats", () -> FaxarythGameTests::spearStats);
        TESTS.register("native_lunge", () -> FaxarythGameTests::lunge);
        TESTS.register("native_piercing", () -> FaxarythGameTests::piercing);
        TESTS.register("equipment_stats", () -> FaxarythGameTests::equipment);
        TESTS.register("trident_spin", () -> FaxarythGameTests::tridentSpin);
        TESTS.register("scythe_reach", () -> FaxarythGameTests::scytheReach);
    }

    /**
     * Needs to be called during mod setup, or none of the tests reach the test-function registry.
     */
    public static void register(BusGroup bus) { TESTS.register(bus); }

    /**
     * Creates a fresh player with a random UUID on every call, so two players in one test never
     * clash. Tests that use the same relative offsets for targets depend on the position and
     * facing set here.
     */
    private static Player player(GameTestHelper helper, ItemStack stack) {
        var cookie = CommonListenerCookie.createInitial(new GameProfile(UUID.randomUUID(), "faxaryth-test"), false);
        ServerPlayer player = new ServerPlayer(helper.getLevel().getServer(), helper.getLevel(),
                cookie.gameProfile(), cookie.clientInformation()) {
            // Reports survival regardless of the game-mode manager, so survival rules such as
            // durability loss and hunger apply from the moment the player is placed.
            @Override public GameType gameMode() { return GameType.SURVIVAL; }
        };
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        // Attaching the connection to an in-memory Netty channel gives it a live channel for the
        // packets that placeNewPlayer sends, with no socket behind it.
        new EmbeddedChannel(connection);
        helper.getLevel().getServer().getPlayerList().placeNewPlayer(connection, player, cookie);
        player.setGameMode(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Relative (1.5, 2, 0.5) is the centre of block column (1, 0). With yaw and pitch at 0 the
        // player looks level along +Z, and every target offset in the tests lies on that line.
        player.setPos(helper.absoluteVec(new Vec3(1.5, 2, 0.5)));
        player.setYRot(0);
        player.setXRot(0);
        player.setYHeadRot(0);
        // A full food bar here is what lets the lunge fire in its first part. The lunge test later
        // lowers it to 5 to show the restriction.
        player.getFoodData().setFoodLevel(20);
        player.setDeltaMovement(Vec3.ZERO);
        return player;
    }

    /**
     * Starting from a base of 1.0 means the spear's expected 8.0 comes from modifiers adding 7.
     * Each stack passed in must carry an attribute-modifier component.
     */
    private static double damage(ItemStack stack) {
        return stack.get(DataComponents.ATTRIBUTE_MODIFIERS)
                .compute(Attributes.ATTACK_DAMAGE, 1.0, EquipmentSlot.MAINHAND);
    }

    /**
     * Only checks components and needs no player or world state, so it can succeed at once.
     */
    private static void spearStats(GameTestHelper helper) {
        ItemStack spear = new ItemStack(ModItems.SPEAR.get());
        ItemStack vanilla = new ItemStack(Items.NETHERITE_SPEAR);
        helper.assertTrue(damage(spear) == 8.0 && spear.getMaxDamage() == 6_093,
                "Faxaryth spear stats changed");
        helper.assertTrue(spear.get(DataComponents.ATTACK_RANGE).equals(vanilla.get(DataComponents.ATTACK_RANGE)),
                "Spear must use native minimum/maximum reach");
        helper.assertTrue(spear.get(DataComponents.KINETIC_WEAPON).equals(vanilla.get(DataComponents.KINETIC_WEAPON)),
                "Charge must use native netherite spear thresholds and timings");
        helper.assertTrue(spear.get(DataComponents.PIERCING_WEAPON).equals(vanilla.get(DataComponents.PIERCING_WEAPON)),
                "Left attack must be native piercing combat");
        helper.assertTrue(spear.get(DataComponents.ATTACK_ANIMATION).equals(vanilla.get(DataComponents.ATTACK_ANIMATION))
                        && spear.get(DataComponents.ATTACK_ANIMATION).type() == SwingAnimationType.STAB,
                "Native first/third-person spear animations missing");
        helper.assertTrue(spear.get(DataComponents.USE_EFFECTS).equals(vanilla.get(DataComponents.USE_EFFECTS)),
                "Charge movement must match the native spear");
        helper.succeed();
    }

    /**
     * The mod spear carries no enchantment, and the reference is a netherite spear with Lunge III.
     * Both go through the same postPiercingAttack path.
     */
    private static void lunge(GameTestHelper helper) {
        ItemStack stack = new ItemStack(ModItems.SPEAR.get());
        Player builtIn = player(helper, stack);
        ItemStack referenceStack = new ItemStack(Items.NETHERITE_SPEAR);
        referenceStack.enchant(helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.LUNGE), 3);
        Player reference = player(helper, referenceStack);

        builtIn.postPiercingAttack();
        reference.postPiercingAttack();
        // Motion must be non-zero and within 1.0E-4 of the reference. Without the non-zero check,
        // two failed lunges would also match.
        helper.assertTrue(builtIn.getDeltaMovement().lengthSqr() > 0
                        && builtIn.getDeltaMovement().distanceTo(reference.getDeltaMovement()) < 1.0E-4,
                "Built-in Lunge must match native Lunge III exactly");
        helper.assertTrue(stack.getDamageValue() == referenceStack.getDamageValue()
                        && stack.getDamageValue() == 1,
                "Built-in Lunge must cost one durability");
        // Compares the accessor's raw exhaustion values with exact float equality, so any extra or
        // missing hunger cost fails.
        helper.assertTrue(((FoodExhaustionAccessor) builtIn.getFoodData()).faxaryth$getExhaustion()
                        == ((FoodExhaustionAccessor) reference.getFoodData()).faxaryth$getExhaustion(),
                "Built-in Lunge hunger cost must match the native effect");
        builtIn.getFoodData().setFoodLevel(5);
        // Motion is cleared first so that any motion seen next can only come from the second
        // lunge, tried at food level 5.
        builtIn.setDeltaMovement(Vec3.ZERO);
        builtIn.postPiercingAttack();
        helper.assertTrue(builtIn.getDeltaMovement().equals(Vec3.ZERO),
                "Native hunger restriction must remain intact");
        helper.succeed();
    }

    private static void piercing(GameTestHelper helper) {
        ItemStack stack = new ItemStack(ModItems.SPEAR.get());
        stack.enchant(helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.SHARPNESS), 5);
        Player player = player(helper, stack);
        // With the base at 1.0, the spear's +7 makes the 8.0 checked inside the delay.
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        ((AttackTickerAccessor) player).faxaryth$setAttackTicks(100);
        // Both cows stand at x 1.5 along the player's +Z look line, at distances 2.8 and 4.2 from
        // the player's z 0.5.
        var near = helper.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1.5, 2.5, 3.3));
        var far = helper.spawnWithNoFreeWill(EntityTypes.COW, new Vec3(1.5, 2.5, 4.7));
        for (var target : List.of(near, far)) {
            target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100.0);
            // Health is set only after max health is raised to 100. Otherwise the value would be
            // capped at the cow's old maximum.
            target.setHealth(100);
            // With no gravity the cows keep the height they were placed at, in line with the
            // attack, through the two-tick delay.
            target.setNoGravity(true);
        }
        // The two-tick wait lets the equipped spear's attribute modifier reach the player, which
        // the first assertion inside confirms.
        helper.runAfterDelay(2, () -> {
            helper.assertTrue(player.getAttributeValue(Attributes.ATTACK_DAMAGE) == 8.0,
                    "Equipped spear must supply eight native attack damage");
            stack.get(DataComponents.PIERCING_WEAPON).attack(player, EquipmentSlot.MAINHAND);
            // Base one, spear seven and Sharpness V's three give 11 per hit, so 100 health drops to
            // 89. Both cows must reach 89, which shows the one attack pierced through to the far
            // target.
            helper.assertTrue(near.getHealth() == 89 && far.getHealth() == 89,
                    "Native piercing attack must hit multiple targets for eight plus Sharpness V; health="
                            + near.getHealth() + "," + far.getHealth()
                            + "; eye=" + player.getEyePosition()
                            + "; look=" + player.getHeadLookAngle()
                            + "; near=" + near.position());
            // Removing the cows stops them from lingering in the test structure after a pass.
            near.discard();
            far.discard();
            helper.succeed();
        });
    }

    private static void equipment(GameTestHelper helper) {
        // With the base of 1.0 used by damage, these totals mean modifiers of +11, +12 and +13.
        helper.assertTrue(damage(new ItemStack(ModItems.SWORD.get())) == 12.0
                        && damage(new ItemStack(ModItems.SCYTHE.get())) == 13.0
                        && damage(new ItemStack(ModItems.TRIDENT.get())) == 14.0,
                "Weapon damage changed in the port");
        helper.assertTrue(new ItemStack(ModItems.BOW.get()).getMaxDamage()
                        == new ItemStack(Items.BOW).getMaxDamage() * 6,
                "Bow durability must remain six times vanilla");
        helper.assertTrue(new ItemStack(ModItems.SHIELD.get()).getMaxDamage()
                        == new ItemStack(Items.SHIELD).getMaxDamage() * 6,
                "Shield durability must remain six times vanilla");
        var armors = new Item[]{ModItems.HELMET.get(), ModItems.CHESTPLATE.get(), ModItems.LEGGINGS.get(), ModItems.BOOTS.get()};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Computed with a base of 0.0, each value is the piece's own armor points. Together 8 + 22
        // + 16 + 8 = 54, which is the total checked below.
        int[] expected = {8, 22, 16, 8};
        for (int i = 0; i < armors.length; i++) {
            ItemStack stack = new ItemStack(armors[i]);
            helper.assertTrue(stack.get(DataComponents.ATTRIBUTE_MODIFIERS)
                    .compute(Attributes.ARMOR, 0.0, slots[i]) == expected[i],
                    "Armor protection changed in the port");
        }
        // sanitizeValue has to leave the full-set sum of 54 unchanged. A lower attribute cap would
        // fail this check.
        helper.assertTrue(Attributes.ARMOR.value().sanitizeValue(54.0) == 54.0,
                "Full armor set must not clamp to thirty");
        helper.succeed();
    }


    private static void tridentSpin(GameTestHelper helper) {
        ItemStack stack = new ItemStack(ModItems.TRIDENT.get());
        Player player = player(helper, stack);
        var item = ModItems.TRIDENT.get();
        helper.assertTrue(!player.isInWater(), "Spin fixture must be outside water");
        // A time-left of full duration minus 10 stands for ten ticks of holding use before
        // release.
        helper.assertTrue(item.releaseUsing(stack, helper.getLevel(), player, item.getUseDuration(stack, player) - 10),
                "Built-in spin must work on dry land");
        helper.assertTrue(player.isAutoSpinAttack() && player.getDeltaMovement().length() >= 3.0,
                "Trident must start its native spin and impulse");
        helper.assertTrue(stack.getDamageValue() == 1 && player.getCooldowns().isOnCooldown(stack),
                "Spin must consume durability and start cooldown");
        // The same call repeated right after the first must now return false, because the cooldown
        // started by the first spin is still active.
        helper.assertTrue(!item.releaseUsing(stack, helper.getLevel(), player, item.getUseDuration(stack, player) - 10),
                "Cooldown must prevent immediate second spin");
        helper.succeed();
    }

    private static void scytheReach(GameTestHelper helper) {
        // Like the other tests, this relies on the player helper's facing along +Z.
        Player player = player(helper, new ItemStack(ModItems.SCYTHE.get()));
        var target = helper.spawnWithNoFreeWill(
                EntityTypes.COW, new Vec3(1.5, 2.5, 2.5));
        target.setNoGravity(true);
        helper.assertTrue(ScytheCombat.canHit(player, target, 120.0),
                "Scythe must reach an unobstructed target ahead");
        // setPos takes absolute coordinates, unlike the spawn call, so every move goes through
        // absoluteVec. This spot is two blocks behind the player.
        target.setPos(helper.absoluteVec(new Vec3(1.5, 2.5, -1.5)));
        helper.assertTrue(!ScytheCombat.canHit(player, target, 120.0),
                "Scythe must not hit behind the player");
        // Six blocks ahead on the same line, so only distance separates this case from the first
        // one.
        target.setPos(helper.absoluteVec(new Vec3(1.5, 2.5, 6.5)));
        helper.assertTrue(!ScytheCombat.canHit(player, target, 120.0),
                "Long mesh must not extend scythe attack range");
        // Moving the target back to the spot that passed the first check makes the new wall the
        // only difference in the next check.
        target.setPos(helper.absoluteVec(new Vec3(1.5, 2.5, 2.5)));
        for (int y = 2; y <= 4; y++) {
            // Stone at relative x 1, z 1 and heights 2 to 4 fills the player's column between z
            // 0.5 and the target at z 2.5, covering both the player's eye and the cow's height.
            helper.setBlock(new BlockPos(1, y, 1), Blocks.STONE);
        }
        helper.assertTrue(!ScytheCombat.canHit(player, target, 120.0),
                "Scythe must not hit through a wall");
        // The placed stone stays, but the cow is removed before success.
        target.discard();
        helper.succeed();
    }

}
