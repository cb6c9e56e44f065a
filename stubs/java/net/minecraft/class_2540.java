package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's packet buffer: the VarInt codec its network handlers share. */
public final class class_2540 {

    private class_2540() {}

    /** Reads a VarInt, or returns -1 when it is not complete. */
    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; buf.isReadable() && shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        return -1;
    }

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }
}
