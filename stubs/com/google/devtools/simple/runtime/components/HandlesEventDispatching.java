// Small working replacement of the component runtime's HandlesEventDispatching: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components;

/**
 * What EventDispatcher hands each registered event to.
 */
public interface HandlesEventDispatching {
    /**
     * Handles eventName raised by component, which was registered under componentName; true when
     * a handler ran.
     */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
