// Small working replacement of Kawa's gnu.mapping.Symbol: only the members the app needs.
package gnu.mapping;

/**
 * A Scheme symbol: a name. Symbols are compared by identity, so they are made through
 * SimpleSymbol.valueOf, which gives one object per name.
 */
public class Symbol {
    /** The symbol's name. */
    private final String name;

    /** Makes a symbol with the given name. */
    protected Symbol(String name) {
        this.name = name;
    }

    /** The symbol's name. */
    public String getName() {
        return name;
    }

    /** The name, which is also the symbol's display form. */
    @Override
    public String toString() {
        return name;
    }
}
