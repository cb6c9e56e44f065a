package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's C2S packet with the player's movement: an opaque body. */
public record class_2828(byte[] body) implements class_2596<class_2547> {
    @Override
    public void write(ByteBuf buf) {
        buf.writeBytes(body);
    }
}
