// Stand-in for Fabric API's client chat events, which no registry here serves.
package net.fabricmc.fabric.api.client.message.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ClientSendMessageEvents {
    /** Answers false as soon as one listener does: the message is then not sent. */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(listeners -> message -> {
        for (AllowChat listener : listeners) {
            if (!listener.allow(message)) return false;
        }
        return true;
    });

    /** Hands the message through each listener in turn and returns the message to send. */
    public static final Event<ModifyChat> MODIFY_CHAT = new Event<>(listeners -> message -> {
        for (ModifyChat listener : listeners) {
            message = listener.modify(message);
        }
        return message;
    });

    public interface AllowChat {
        boolean allow(String message);
    }

    public interface ModifyChat {
        String modify(String message);
    }

    public static final class Event<T> {
        private final List<T> listeners = new ArrayList<>();
        private final T invoker;

        private Event(Function<List<T>, T> invokerOf) {
            invoker = invokerOf.apply(listeners);
        }

        public void register(T listener) {
            listeners.add(listener);
        }

        public T invoker() {
            return invoker;
        }
    }
}
