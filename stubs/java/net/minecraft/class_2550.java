package net.minecraft;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

/** Stand-in for the game's frame splitter: splits off one VarInt-length-prefixed frame per call. */
public class class_2550 extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        int start = in.readerIndex();
        int length = class_2540.readVarInt(in);
        if (length >= 0 && in.readableBytes() >= length) {
            out.add(in.readRetainedSlice(length));
        } else {
            in.readerIndex(start);
        }
    }
}
