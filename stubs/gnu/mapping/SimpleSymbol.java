// Small working replacement of Kawa's gnu.mapping.SimpleSymbol: only the members the app needs.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/** An interned symbol: valueOf gives the same object for the same name, on every thread. */
public class SimpleSymbol extends Symbol {
    /** Every symbol made so far, by name. */
    private static final ConcurrentHashMap<String, SimpleSymbol> symbols = new ConcurrentHashMap<>();

    /** Makes the one symbol of this name; valueOf is the only caller. */
    private SimpleSymbol(String name) {
        super(name);
    }

    /** The symbol of this name, made on first use. */
    public static SimpleSymbol valueOf(String name) {
        return symbols.computeIfAbsent(name, SimpleSymbol::new);
    }
}
