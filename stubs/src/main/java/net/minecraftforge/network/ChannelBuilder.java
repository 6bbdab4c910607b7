// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

public final class ChannelBuilder {
	private final Identifier name;
	private int version;

	private ChannelBuilder(Identifier name) {
		this.name = name;
	}

	public static ChannelBuilder named(Identifier name) {
		return new ChannelBuilder(name);
	}

	public ChannelBuilder networkProtocolVersion(int version) {
		this.version = version;
		return this;
	}

	public SimpleChannel simpleChannel() {
		// The version is only stored, where Forge also checks it against the other side.
		return new SimpleChannel(name, version);
	}
}
