// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    boolean post(Event event);

    static IEventBus create() {
        record Listener(Class<?> type, Consumer<Event> handler) {
        }
        List<Listener> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                listeners.add(new Listener(type, (Consumer<Event>) listener));
            }

            @Override
            public void register(Object target) {
                // Only a Class works here, and only its public static methods are called, while
                // Forge also accepts an instance.
                for (Method method : ((Class<?>) target).getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) {
                        listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                            try {
                                method.invoke(null, event);
                            } catch (ReflectiveOperationException exception) {
                                throw new IllegalStateException(exception.getCause());
                            }
                        }));
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                for (Listener listener : List.copyOf(listeners)) {
                    if (listener.type().isInstance(event)) {
                        listener.handler().accept(event);
                    }
                }
                // Always false here, while Forge returns whether a cancelable event was cancelled.
                return false;
            }
        };
    }
}
