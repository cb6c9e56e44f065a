package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's packet: writes its body after the packet id. Members the mod does not call have plain names. */
public interface class_2596<T extends class_2547> {
    void write(ByteBuf buf);
}
