// Small working replacement of Kawa's gnu.mapping.ThreadLocation: only the members the app needs.
package gnu.mapping;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A location with a value per thread and a global value that all threads see. There is one
 * ThreadLocation per (name, property) pair.
 */
public class ThreadLocation extends Location {
    /** Every ThreadLocation made so far, keyed by the list (name, property). */
    private static final ConcurrentHashMap<List<Object>, ThreadLocation> instances = new ConcurrentHashMap<>();
    /** This thread's value, or UNBOUND when the thread has set none. */
    private final ThreadLocal<Object> threadValue = ThreadLocal.withInitial(() -> UNBOUND);

    /** Makes the location; getInstance is the only caller. */
    private ThreadLocation(Symbol name) {
        super(name);
    }

    /** The one ThreadLocation for this name and property, made on first use. */
    public static ThreadLocation getInstance(Symbol name, Object property) {
        return instances.computeIfAbsent(Arrays.asList(name, property), key -> new ThreadLocation(name));
    }

    /** This thread's value, else the global value; raises UnboundLocationException when neither is set. */
    @Override
    public Object get() {
        Object current = threadValue.get();
        return current != UNBOUND ? current : super.get();
    }

    /** Sets this thread's value. */
    @Override
    public void set(Object value) {
        threadValue.set(value);
    }

    /** Sets the global value, seen by every thread that has not set its own. */
    public void setGlobal(Object value) {
        super.set(value);
    }
}
