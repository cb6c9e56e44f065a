package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/** Stand-in for the game's client connection: receives decoded packets and sends packets down its channel. */
public class class_2535 extends SimpleChannelInboundHandler<class_2596<?>> {

    private Channel channel;

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        channel = ctx.channel();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, class_2596<?> packet) {
        // The stand-in client has no listener to hand the packet to.
    }

    public void send(class_2596<?> packet) {
        channel.writeAndFlush(packet);
    }
}
