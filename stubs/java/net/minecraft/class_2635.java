package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's S2C packet with a chat message: an opaque body. */
public record class_2635(byte[] body) implements class_2596<class_2547> {
    @Override
    public void write(ByteBuf buf) {
        buf.writeBytes(body);
    }
}
