package net.minecraft;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

/** Stand-in for the game's packet decoder: turns a frame (VarInt id, then body) into a packet. */
public class class_2543 extends ByteToMessageDecoder {

    /** The stand-in packet types; a packet's id is its index. */
    public static final List<Class<?>> PACKETS = List.of(class_2672.class, class_2635.class, class_2828.class);

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        out.add(read(in));
    }

    public static class_2596<?> read(ByteBuf in) throws ReflectiveOperationException {
        Class<?> type = PACKETS.get(class_2540.readVarInt(in));
        byte[] body = new byte[in.readableBytes()];
        in.readBytes(body);
        return (class_2596<?>) type.getConstructor(byte[].class).newInstance((Object) body);
    }
}
