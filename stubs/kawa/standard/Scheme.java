// Small working replacement of Kawa's kawa.standard.Scheme: only the members the app needs.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;

import java.util.Arrays;

/** The Scheme language and its procedure-calling procedures. */
public class Scheme extends Language {
    /** The one instance. */
    private static final Scheme instance = new Scheme();

    /** (apply-to-args procedure argument...): the procedure applied to the arguments. */
    public static final Procedure applyToArgs = new Procedure("apply-to-args") {
        /** arguments[0] is the procedure, the rest its arguments. */
        @Override
        public Object applyN(Object[] arguments) throws Throwable {
            if (arguments.length == 0) {
                return super.applyN(arguments);
            }
            return ((Procedure) arguments[0]).applyN(Arrays.copyOfRange(arguments, 1, arguments.length));
        }
    };

    /** (apply procedure list): the procedure applied to the list's elements. */
    public static final Procedure apply = new Procedure("apply") {
        /** arguments are the procedure and the list of its arguments. */
        @Override
        public Object applyN(Object[] arguments) throws Throwable {
            if (arguments.length != 2) {
                return super.applyN(arguments);
            }
            return ((Procedure) arguments[0]).applyN(((LList) arguments[1]).toArray());
        }
    };

    /** The Scheme language. */
    public static Scheme getInstance() {
        return instance;
    }
}
