/*
 * Registers the F6 key binding and, at the end of each client tick, toggles the debug screen once
 * for every true result from method_1436. It also holds the Netty channel attribute key that
 * SplitterHandlerMixin writes and ClientConnectionMixin reads to carry incoming frame sizes.
 */
package me.meltator.packetdebug.client;

import io.netty.util.AttributeKey;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
public class PacketdebugClient implements ClientModInitializer {

    /**
     * Netty channel attribute used to pass the frame byte count from
     * {@link me.meltator.packetdebug.mixin.client.SplitterHandlerMixin} (RETURN)
     * to {@link me.meltator.packetdebug.mixin.client.ClientConnectionMixin} (HEAD).
     */
    @Unique
    public static final AttributeKey<Integer> LAST_FRAME_BYTES =
            AttributeKey.valueOf("packetdebug:last_frame_bytes");

    /**
     * Kept in a field so the tick callback can poll the binding registered in onInitializeClient.
     */
    private static class_304 openGuiKey;

    @Override
    public void onInitializeClient() {
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.packetdebug.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F6,
                "category.packetdebug"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openGuiKey.method_1436()) {
                // If the current screen is already a PacketDebugScreen, it is replaced with null;
                // otherwise a fresh screen is opened. Two true results in one tick therefore open
                // the screen and close it again.
                if (client.field_1755 instanceof PacketDebugScreen) {
                    client.method_1507(null);
                } else {
                    client.method_1507(new PacketDebugScreen());
                }
            }
        });
    }
}
