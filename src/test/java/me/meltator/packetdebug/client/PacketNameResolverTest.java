package me.meltator.packetdebug.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2547;
import net.minecraft.class_2672;

import org.junit.jupiter.api.Test;

class PacketNameResolverTest {

    @Test
    void mapsIntermediaryNamesAndKeepsTheRest() {
        assertEquals("ChunkDataS2CPacket", PacketNameResolver.resolve(class_2672.class));
        assertEquals("class_2547", PacketNameResolver.resolve(class_2547.class));
        assertEquals("String", PacketNameResolver.resolve(String.class));
    }
}
