package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/** Stand-in for the game's packet encoder: writes the packet's VarInt id, then its body. */
public class class_2545<T extends class_2547> extends MessageToByteEncoder<class_2596<T>> {

    @Override
    protected void encode(ChannelHandlerContext ctx, class_2596<T> packet, ByteBuf out) {
        class_2540.writeVarInt(out, class_2543.PACKETS.indexOf(packet.getClass()));
        packet.write(out);
    }
}
