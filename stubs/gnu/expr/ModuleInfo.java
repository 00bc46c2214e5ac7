// Small working replacement of Kawa's gnu.expr.ModuleInfo: only the members the app needs.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the module instance of each module class. */
public class ModuleInfo {
    /** The registered instance of each module class. */
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    /** Makes instance the module instance of its class, replacing any earlier one. */
    public static void register(Object instance) {
        instances.put(instance.getClass(), instance);
    }

    /** The module instance registered for moduleClass, or null when there is none. */
    public static Object getInstance(Class<?> moduleClass) {
        return instances.get(moduleClass);
    }
}
