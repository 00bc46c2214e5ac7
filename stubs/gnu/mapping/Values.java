// Small working replacement of Kawa's gnu.mapping.Values: only the members the app needs.
package gnu.mapping;

import gnu.lists.Consumer;

/** Multiple values. The only one needed is empty, the result of a call that returns nothing. */
public class Values {
    /** No values: what a void method or a definition returns. */
    public static final Values empty = new Values();

    /**
     * Writes a result to out: a Values writes each of its values (empty has none), anything else
     * is written as it is.
     */
    public static void writeValues(Object value, Consumer out) {
        if (!(value instanceof Values)) {
            out.writeObject(value);
        }
    }
}
