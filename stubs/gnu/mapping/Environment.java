// Small working replacement of Kawa's gnu.mapping.Environment: only the members the app needs.
package gnu.mapping;

import java.util.HashMap;

/** A named table binding symbols to values. A binding may hold null. */
public class Environment {
    /** The name shown by toString. */
    private final String name;
    /** The bindings. */
    private final HashMap<Symbol, Object> bindings = new HashMap<>();

    /** Makes an empty environment; make is the only caller. */
    private Environment(String name) {
        this.name = name;
    }

    /** A new empty environment with the given name. */
    public static Environment make(String name) {
        return new Environment(name);
    }

    /** Binds the symbol to the value, replacing any earlier binding. */
    public void put(Symbol symbol, Object value) {
        bindings.put(symbol, value);
    }

    /** Whether the symbol has a binding, even one to null. */
    public boolean isBound(Symbol symbol) {
        return bindings.containsKey(symbol);
    }

    /** The value bound to the symbol; raises UnboundLocationException when there is none. */
    public Object get(Symbol symbol) {
        if (!bindings.containsKey(symbol)) {
            throw new UnboundLocationException(symbol);
        }
        return bindings.get(symbol);
    }

    /** "#<environment NAME>". */
    @Override
    public String toString() {
        return "#<environment " + name + ">";
    }
}
