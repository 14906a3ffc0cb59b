/*
 * Sets up the "geoloader" channel and one client-bound message that switches a model replacement
 * on or off for an entity identified by UUID. init must run first because send relies on the
 * channel it stores. enable and disable fill in a packet and broadcast it, and toBytes and
 * fromBytes carry it over the wire. On the client, the Handler finds the entity with that UUID and
 * passes the change to GeoReplacer.
 */
package brarelia.geoloader.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import brarelia.geoloader.replacer.GeoReplacer;

public class NetworkRegistry {

    /**
     * Set by init and null until then, so sending a packet before init fails.
     */
    private static SimpleNetworkWrapper network;

    public static void init() {
        network = net.minecraftforge.fml.common.network.NetworkRegistry.INSTANCE.newSimpleChannel("geoloader");
        // Discriminator 1 with Side.CLIENT means only receiving clients handle this message,
        // through the Handler below.
        network.registerMessage(new SPacketGeoReplace.Handler(), SPacketGeoReplace.class, 1, Side.CLIENT);
    }

    public static class SPacketGeoReplace implements IMessage {
        protected UUID entityId;
        protected boolean enabled;
        protected String model;
        protected String texture;
        protected String animations;

        public SPacketGeoReplace() {}

        /**
         * Broadcasts an enabled packet; on the client the three strings reach
         * GeoReplacer.enableReplace, which turns each into a ResourceLocation.
         */
        public static void enable(UUID entityId, String model, String texture, String animations) {
            SPacketGeoReplace packet = new SPacketGeoReplace();
            packet.entityId = entityId;
            packet.enabled = true;
            packet.model = model;
            packet.texture = texture;
            packet.animations = animations;
            packet.send();
        }

        /**
         * Only the UUID and the false flag go out; the string fields stay null and are neither
         * written nor read.
         */
        public static void disable(UUID entityId) {
            SPacketGeoReplace packet = new SPacketGeoReplace();
            packet.entityId = entityId;
            packet.enabled = false;
            packet.send();
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Read order must mirror toBytes: the high 64 bits of the UUID, then the low 64 bits,
            // then the flag, and the strings only when the flag is true.
            entityId = new UUID(buf.readLong(), buf.readLong());
            enabled = buf.readBoolean();
            if(!enabled)
                return;
            model = readChars(buf);
            texture = readChars(buf);
            animations = readChars(buf);
        }

        /**
         * Reads an int count followed by that many two-byte chars.
         */
        private static String readChars(ByteBuf buf) {
            int length = buf.readInt();
            // Each char needs two bytes, so a count above half of the remaining bytes cannot be
            // satisfied; with 10 readable bytes left the largest accepted length is 5, and
            // negative counts are rejected too.
            if(length < 0 || length > buf.readableBytes() / 2)
                throw new IndexOutOfBoundsException("length: " + length + ", readable bytes: " + buf.readableBytes());
            char[] cs = new char[length];
            for(int i = 0; i < length; i++)
                cs[i] = buf.readChar();
            return new String(cs);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(entityId.getMostSignificantBits());
            buf.writeLong(entityId.getLeastSignificantBits());
            buf.writeBoolean(enabled);
            if(!enabled)
                return;
            // Each string is written as its int length, then its chars at 2 bytes apiece, so "ab"
            // takes 4 + 4 = 8 bytes; the order model, texture, animations must match fromBytes.
            buf.writeInt(model.length());
            for(char c : model.toCharArray())
                buf.writeChar(c);
            buf.writeInt(texture.length());
            for(char c : texture.toCharArray())
                buf.writeChar(c);
            buf.writeInt(animations.length());
            for(char c : animations.toCharArray())
                buf.writeChar(c);
            
        }

        public void send() {
            // Goes to every connected client, with no per-player targeting.
            network.sendToAll(this);
        }

        public static class Handler implements IMessageHandler<SPacketGeoReplace, IMessage> {

            @Override
            public IMessage onMessage(SPacketGeoReplace message, MessageContext ctx) {
                if(ctx.side==Side.CLIENT) {
                    // The entity search and the GeoReplacer call run inside the lambda handed to
                    // func_152344_a rather than directly in onMessage.
                    Minecraft.func_71410_x().func_152344_a(() -> {
                        WorldClient world = Minecraft.func_71410_x().field_71441_e;
                        for(Entity entity : world.func_72910_y()) {
                            // Only the first entity whose func_110124_au equals the packet UUID is
                            // changed, and then the loop stops; if none matches, nothing happens.
                            if(entity.func_110124_au().equals(message.entityId)) {
                                if(message.enabled)
                                    GeoReplacer.enableReplace(entity, message.model, message.texture, message.animations);
                                else
                                    GeoReplacer.disableReplace(entity);
                                break;
                            }
                        }
                    });
                }
                // No reply message is sent.
                return null;
            }
            
        }

    }

}
