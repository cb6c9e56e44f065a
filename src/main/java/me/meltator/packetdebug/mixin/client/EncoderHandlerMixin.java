/*
 * Records outgoing packets as soon as class_2545's encode methods return. It takes the target
 * buffer's writerIndex as the size and resolves the packet's class to a name. Nothing is shared
 * with the incoming path; each encode call produces at most one sample, through
 * PacketTracker.recordC2S.
 */
package me.meltator.packetdebug.mixin.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import me.meltator.packetdebug.client.PacketNameResolver;
import me.meltator.packetdebug.client.PacketTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2545;
import net.minecraft.class_2547;
import net.minecraft.class_2596;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts outgoing C2S packets right after they are encoded into a
 * {@link ByteBuf}; the buffer's {@code writerIndex()} is recorded as the
 * packet's size.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_2545.class)
public class EncoderHandlerMixin<T extends class_2547> {

    /**
     * The "encode*" pattern matches every method in the target whose name starts with encode.
     */
    @Inject(method = "encode*",
            at = @At("RETURN"))
    private void packetdebug$onEncode(ChannelHandlerContext ctx,
                                      class_2596<T> packet,
                                      @NotNull ByteBuf byteBuf,
                                      CallbackInfo ci) {
        int bytes = byteBuf.writerIndex();
        // An empty buffer is not recorded, so zero-byte samples never reach the tracker.
        if (bytes > 0) {
            PacketTracker.INSTANCE.recordC2S(PacketNameResolver.resolve(packet.getClass()), bytes);
        }
    }
}
