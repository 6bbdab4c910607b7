// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Records what was drawn, in order, with the pose it was drawn at; nothing draws it. */
public class SubmitNodeCollector {
	public final List<Submitted> submitted = new ArrayList<>();

	public void submit(Object what, Object how, PoseStack pose) {
		submitted.add(new Submitted(what, how, new Matrix4f(pose.last().pose())));
	}

	public record Submitted(Object what, Object how, Matrix4f pose) {
	}
}
