// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

/** How near and how far from the eye a weapon reaches, in survival and in creative, and how much a target's box is widened. */
public record AttackRange(float minReach, float maxReach, float minCreativeReach, float maxCreativeReach, float hitboxMargin) {
}
