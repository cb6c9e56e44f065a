/*
 * Records each incoming packet at the start of class_2535's channelRead0. It pairs the packet's
 * resolved name with the byte count that SplitterHandlerMixin last left on the channel.
 * getAndSet(null) consumes that count, so it is used for at most one packet. A packet that arrives
 * with no count waiting is not recorded.
 */
package me.meltator.packetdebug.mixin.client;

import io.netty.channel.ChannelHandlerContext;

import me.meltator.packetdebug.client.PacketNameResolver;
import me.meltator.packetdebug.client.PacketTracker;
import me.meltator.packetdebug.client.PacketdebugClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2596;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tracks received S2C packet sizes and names.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_2535.class)
public class ClientConnectionMixin {

    @Inject(method = "channelRead0(Lio/netty/channel/ChannelHandlerContext;Lnet/minecraft/class_2596;)V",
            at = @At("HEAD"))
    private void packetdebug$onS2C(@NotNull ChannelHandlerContext ctx, class_2596<?> packet, CallbackInfo ci) {
        Integer frameBytes = ctx.channel().attr(PacketdebugClient.LAST_FRAME_BYTES)
                .getAndSet(null);
        // A null, zero or negative count becomes 0, and the check below then skips recording.
        int bytes = (frameBytes != null && frameBytes > 0) ? frameBytes : 0;
        if (bytes > 0) {
            PacketTracker.INSTANCE.recordS2C(
                    PacketNameResolver.resolve(packet.getClass()), bytes);
        }
    }
}
