// Small working replacement of Kawa's kawa.lib.misc: only the members the app needs.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

/** Scheme symbol and promise procedures. */
public class misc {
    /** (symbol->string symbol): the symbol's name. */
    public static String symbol$To$String(Symbol symbol) {
        return symbol.getName();
    }

    /** (string->symbol text): the interned symbol of that name. */
    public static SimpleSymbol string$To$Symbol(CharSequence text) {
        return SimpleSymbol.valueOf(text.toString());
    }

    /** (force value): a promise's value, or the value itself when it is not a promise. */
    public static Object force(Object value) throws Throwable {
        return value instanceof Promise ? ((Promise) value).force() : value;
    }
}
