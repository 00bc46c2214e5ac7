// Small working replacement of Kawa's gnu.mapping.WrongType: only the members the app needs.
package gnu.mapping;

/**
 * Raised for an argument of the wrong type; with no cause and argument number 0, for a wrong
 * argument count, the value being the count.
 */
public class WrongType extends RuntimeException {
    /** Makes the error: argument number argument (from 1; not positive when unknown) to procedure was value. */
    public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
        super(describe(cause, procedure, argument, value), cause);
    }

    /** The message naming the procedure, the argument number and the value. */
    private static String describe(ClassCastException cause, String procedure, int argument, Object value) {
        if (cause == null && argument == 0) {
            return "call to '" + procedure + "' has wrong number of arguments (" + value + ")";
        }
        String target = procedure == null ? "" : " to '" + procedure + "'";
        return (argument > 0 ? "Argument #" + argument + " (" : "Value (") + value + ")" + target + " has wrong type";
    }
}
