/*
 * After class_2550's decode returns, adds up the readable bytes of each ByteBuf in the output list
 * and stores the sum on the channel under LAST_FRAME_BYTES. ClientConnectionMixin reads that value
 * and clears it. A decode that outputs nothing, or only items that are not ByteBufs or have no
 * readable bytes, leaves any earlier value in place.
 */
package me.meltator.packetdebug.mixin.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;

import me.meltator.packetdebug.client.PacketdebugClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2550;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stores the byte length of the decoded incoming frames as a Netty channel
 * attribute so that {@link ClientConnectionMixin} can read it in {@code channelRead0}.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_2550.class)
public class SplitterHandlerMixin {

    @Inject(method = "decode",
            at = @At("RETURN"))
    private void packetdebug$afterDecode(ChannelHandlerContext ctx,
                                         ByteBuf in,
                                         @NotNull List<Object> out,
                                         CallbackInfo ci) {
        if (out.isEmpty()) return;

        int total = 0;
        for (Object obj : out) {
            // Objects in the output list that are not ByteBufs add nothing to the sum.
            if (obj instanceof ByteBuf buf) {
                total += buf.readableBytes();
            }
        }
        // A new sum overwrites any value not yet consumed. Example: two frames of 10 and 20
        // readable bytes in one call store 30.
        if (total > 0) {
            ctx.channel().attr(PacketdebugClient.LAST_FRAME_BYTES).set(total);
        }
    }
}
