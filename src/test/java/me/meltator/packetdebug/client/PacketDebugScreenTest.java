package me.meltator.packetdebug.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class PacketDebugScreenTest {

    private static PacketDebugScreen open() {
        PacketTracker.INSTANCE.reset();
        PacketDebugScreen screen = new PacketDebugScreen();
        screen.init(new class_310(), 427, 240);
        return screen;
    }

    private static String render(PacketDebugScreen screen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        screen.method_25394(new class_332(new PrintStream(out, true, StandardCharsets.UTF_8)), 0, 0, 0);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void drawsAtMost25RowsTrimsLongNamesAndTotalsOnlyDrawnRows() {
        PacketDebugScreen screen = open();
        PacketTracker.INSTANCE.recordS2C("LongNameThatIsFarTooWideForTheColumn", 30720);
        for (int i = 0; i < 30; i++) {
            PacketTracker.INSTANCE.recordS2C("packet" + i, 3072);
        }
        String out = render(screen);
        assertTrue(out.contains(") LongNameThatIsFarTo\u2026\n"), out);
        assertTrue(out.contains(") \u2026+6 more  Total:\n(143, 309) 3.40 KiB/s\n"), out);
        // 25 rows and one total, none of them in the empty C2S column, which draws its title alone.
        assertEquals(26, out.split("KiB/s").length - 1, out);
        assertTrue(out.contains(") C2S  Client \u2192 Server\n"), out);
    }

    @Test
    void keepsItsSnapshotForHalfASecond() throws InterruptedException {
        PacketDebugScreen screen = open();
        String first = render(screen);
        PacketTracker.INSTANCE.recordC2S("late", 3072);
        assertEquals(first, render(screen));
        Thread.sleep(500);
        assertNotEquals(first, render(screen));
    }
}
