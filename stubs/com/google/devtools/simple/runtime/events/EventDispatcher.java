// Small working replacement of the component runtime's EventDispatcher: only the members Screen1 calls.
package com.google.devtools.simple.runtime.events;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Routes the events that components raise to the dispatchers registered for them.
 */
public final class EventDispatcher {
    /**
     * Registrations by event name, each a (dispatcher, component name) pair; a set, so the same
     * registration is kept once.
     */
    private static final Map<String, Set<Map.Entry<HandlesEventDispatching, String>>> registrations = new HashMap<>();

    /**
     * Records that dispatcher handles eventName for the component registered as componentName.
     */
    public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName,
            String eventName) {
        registrations.computeIfAbsent(eventName, name -> new LinkedHashSet<>())
                .add(new SimpleImmutableEntry<>(dispatcher, componentName));
    }

    /**
     * Removes the registration that registerEventForDelegation made with the same arguments.
     */
    public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName,
            String eventName) {
        Set<Map.Entry<HandlesEventDispatching, String>> registered = registrations.get(eventName);
        if (registered != null) {
            registered.remove(new SimpleImmutableEntry<>(dispatcher, componentName));
        }
    }

    /**
     * The name under which a handler is bound: component name, a dollar sign, event name.
     */
    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Called by a component when eventName happens: every registration under eventName gets it,
     * walked on a copy because a dispatcher may unregister meanwhile. True when any handled it.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Map.Entry<HandlesEventDispatching, String> registration : new ArrayList<>(
                registrations.getOrDefault(eventName, Collections.emptySet()))) {
            handled |= registration.getKey().dispatchEvent(component, registration.getValue(), eventName, args);
        }
        return handled;
    }
}
