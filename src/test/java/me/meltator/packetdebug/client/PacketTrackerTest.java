package me.meltator.packetdebug.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PacketTrackerTest {

    @Test
    void sumsBytesPerNameOverTheWholeWindowHighestFirstUntilReset() {
        PacketTracker tracker = PacketTracker.INSTANCE;
        tracker.reset();
        tracker.recordS2C("small", 1024);
        tracker.recordS2C("large", 30720);
        tracker.recordS2C("small", 2048);
        tracker.recordC2S("sent", 3072);
        assertEquals(List.of(Map.entry("large", 1.0), Map.entry("small", 0.1)), tracker.getS2CSorted());
        assertEquals(List.of(Map.entry("sent", 0.1)), tracker.getC2SSorted());

        tracker.reset();
        assertEquals(List.of(), tracker.getS2CSorted());
        assertEquals(List.of(), tracker.getC2SSorted());
    }
}
