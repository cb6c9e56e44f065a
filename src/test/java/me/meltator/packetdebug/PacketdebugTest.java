package me.meltator.packetdebug;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs the stand-in launcher in a JVM of its own, since Mixin is bootstrapped once in a JVM. */
class PacketdebugTest {

    private static String launch(String input, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void f6TogglesTheScreenAndEscClosesIt() throws Exception {
        String out = launch("key F6\nrender\nkey F6\nrender\nkey F6\nkey ESC\nrender\n");
        assertTrue(out.endsWith("window: 30 s rolling average\nno screen open\nno screen open\n"), out);
    }

    @Test
    void showsReceivedAndSentPacketsUnderReadableNames() throws Exception {
        String out = launch("key F6\nrecv class_2672 61440\nrecv class_2635 30720\nsend class_2828 3072\nrender\n");
        assertTrue(out.contains("""
                (10, 32) ChunkDataS2CPacket
                (143, 32) 2.00 KiB/s
                (10, 43) ChatMessageS2CPacket
                (143, 43) 1.00 KiB/s
                (10, 56) Total:
                (143, 56) 3.00 KiB/s
                (223, 14) C2S  Client \u2192 Server
                (223, 32) PlayerMoveC2SPacket
                (356, 32) 0.10 KiB/s
                (223, 45) Total:
                (356, 45) 0.10 KiB/s
                """), out);
    }

    @Test
    void dataGenerationCreatesOnePackWithoutProviders() throws Exception {
        String out = launch("", "datagen");
        assertTrue(out.endsWith("datagen: 1 pack(s), 0 provider(s)\n"), out);
    }
}
