package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2543;
import net.minecraft.class_2545;
import net.minecraft.class_2550;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's main: a client whose connection runs through the game's network handlers to a stand-in
 * server, driven by commands read from standard input, one a line.
 */
public final class Main {

    private Main() {}

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        class_2535 connection = new class_2535();
        EmbeddedChannel channel = new EmbeddedChannel(new class_2550(), new class_2543(), new class_2545<>(), connection);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "quit" -> { return; }
                    case "recv" -> {
                        // The stand-in server prefixes the packet with its length, as the splitter expects.
                        ByteBuf packet = encode(words);
                        ByteBuf frame = Unpooled.buffer();
                        class_2540.writeVarInt(frame, packet.readableBytes());
                        channel.writeInbound(frame.writeBytes(packet));
                    }
                    case "send" -> {
                        connection.send(class_2543.read(encode(words)));
                        channel.releaseOutbound();
                    }
                    case "key" -> {
                        String key = words.length == 2 ? words[1] : "";
                        int code = key.equals("F6") ? GLFW.GLFW_KEY_F6 : key.equals("ESC") ? GLFW.GLFW_KEY_ESCAPE : -1;
                        if (code < 0) throw new IllegalArgumentException("unknown key: " + key);
                        // An open screen gets the key; key bindings are polled only with no screen open.
                        if (client.field_1755 != null) {
                            client.field_1755.method_25404(code, 0, 0);
                        } else {
                            class_304.press(code);
                        }
                        client.tick();
                    }
                    case "render" -> {
                        if (client.field_1755 == null) {
                            System.out.println("no screen open");
                        } else {
                            client.field_1755.method_25394(new class_332(System.out), 0, 0, 0);
                        }
                    }
                    case "" -> { }
                    default -> throw new IllegalArgumentException("unknown command: " + words[0]);
                }
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** Encodes {@code <packet> <bytes>} as the packet's id and a body of zeros, together that many bytes. */
    private static ByteBuf encode(String[] words) {
        if (words.length != 3) throw new IllegalArgumentException("usage: " + words[0] + " <packet> <bytes>");
        int id = class_2543.PACKETS.stream().map(Class::getSimpleName).toList().indexOf(words[1]);
        if (id < 0) throw new IllegalArgumentException("unknown packet: " + words[1]);
        int bytes = Integer.parseInt(words[2]);
        ByteBuf buf = Unpooled.buffer();
        class_2540.writeVarInt(buf, id);
        if (bytes < buf.readableBytes()) throw new IllegalArgumentException("a packet takes at least one byte");
        return buf.writeZero(bytes - buf.readableBytes());
    }
}
