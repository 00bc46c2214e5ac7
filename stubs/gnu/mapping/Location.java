// Small working replacement of Kawa's gnu.mapping.Location: only the members the app needs.
package gnu.mapping;

/**
 * A named place holding one value. A new location is unbound: reading it raises
 * UnboundLocationException until a value is set.
 */
public class Location {
    /** The value of a location that holds nothing. */
    static final Object UNBOUND = new Object();
    /** The name reported when the location is read while unbound. */
    private final Symbol name;
    /** The value, or UNBOUND. */
    private volatile Object value = UNBOUND;

    /** Makes an unbound location with the given name. */
    protected Location(Symbol name) {
        this.name = name;
    }

    /** A new unbound location with the given name. */
    public static Location make(Symbol name) {
        return new Location(name);
    }

    /** The value; raises UnboundLocationException naming the location while it is unbound. */
    public Object get() {
        Object current = value;
        if (current == UNBOUND) {
            throw new UnboundLocationException(name);
        }
        return current;
    }

    /** Stores the value, binding the location. */
    public void set(Object newValue) {
        value = newValue;
    }
}
