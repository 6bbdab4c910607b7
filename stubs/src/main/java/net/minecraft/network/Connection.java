// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.PacketFlow;

/** A connection on a netty channel; the packets sent through it are kept in the order sent. */
public class Connection extends ChannelInboundHandlerAdapter {
	private final PacketFlow receiving;
	private Channel channel;
	public final List<Object> sent = new ArrayList<>();

	public Connection(PacketFlow receiving) {
		this.receiving = receiving;
	}

	@Override
	public void channelActive(ChannelHandlerContext context) {
		channel = context.channel();
	}

	public boolean isConnected() {
		return channel != null && channel.isOpen();
	}

	/**
	 * This throws without a live channel, while Minecraft's Connection queues the packet until it
	 * connects.
	 */
	public void send(Object packet) {
		if (!isConnected()) {
			throw new IllegalStateException("Sending on a connection without a live channel");
		}
		sent.add(packet);
	}
}
