// Stand-in for Forge's event bus: hands each posted event to the listeners that take it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /** Every public @SubscribeEvent method of the object, for the events its parameter takes. */
    public void register(Object target) {
        for(Method method : target.getClass().getMethods()) {
            if(!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            listeners.add(event -> {
                if(method.getParameterTypes()[0].isInstance(event)) invoke(method, target, event);
            });
        }
    }

    /**
     * The listener's event type can't be read from a lambda here; the mod bus that this serves
     * only ever carries FMLCommonSetupEvent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    public void post(Event event) {
        // Listeners run in the order they were added; Forge orders them by priority first.
        listeners.forEach(listener -> listener.accept(event));
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            if(e.getCause() instanceof RuntimeException cause) throw cause;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
