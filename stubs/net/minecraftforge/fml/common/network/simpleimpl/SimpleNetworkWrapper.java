// Stand-in for FML's SimpleNetworkWrapper.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, List<IMessageHandler>> clientHandlers = new HashMap<>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int discriminator, Side side) {
        // Server-side registrations are ignored.
        if(side == Side.CLIENT) clientHandlers.computeIfAbsent(type, t -> new ArrayList<>()).add(handler);
    }

    public void sendToAll(IMessage message) {
        for(IMessageHandler handler : clientHandlers.getOrDefault(message.getClass(), new ArrayList<>())) {
            ByteBuf buf = Unpooled.buffer();
            message.toBytes(buf);
            try {
                IMessage received = message.getClass().newInstance();
                received.fromBytes(buf);
                // Handlers run at once on the caller's thread, not a network thread; replies are
                // ignored.
                handler.onMessage(received, new MessageContext(Side.CLIENT));
            } catch(ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
