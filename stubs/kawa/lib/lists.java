// Small working replacement of Kawa's kawa.lib.lists: only the members the app needs.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/** Scheme list procedures. */
public class lists {
    /** (car list): the first element. */
    public static final Procedure car = new Accessor("car");
    /** (cdr list): the list without its first element. */
    public static final Procedure cdr = new Accessor("cdr");
    /** (cadr list): the second element. */
    public static final Procedure cadr = new Accessor("cadr");
    /** (caddr list): the third element. */
    public static final Procedure caddr = new Accessor("caddr");
    /** (cadddr list): the fourth element. */
    public static final Procedure cadddr = new Accessor("cadddr");

    /** A new pair (first . rest). */
    public static Pair cons(Object first, Object rest) {
        return new Pair(first, rest);
    }

    /** A new list of the list's elements in reverse order. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest instanceof Pair; rest = ((Pair) rest).getCdr()) {
            reversed = new Pair(((Pair) rest).getCar(), reversed);
        }
        return reversed;
    }

    /**
     * A c[ad]+r procedure: its name's letters between c and r, read from the right, say whether
     * to take the car (a) or the cdr (d) at each step.
     */
    private static class Accessor extends Procedure {
        /** Makes the accessor with this name. */
        Accessor(String name) {
            super(name);
        }

        /** Walks the one argument; a part that is not a pair raises WrongType. */
        @Override
        public Object applyN(Object[] arguments) throws Throwable {
            if (arguments.length != 1) {
                return super.applyN(arguments);
            }
            String name = getName();
            Object value = arguments[0];
            for (int index = name.length() - 2; index > 0; index--) {
                Pair pair;
                try {
                    pair = (Pair) value;
                } catch (ClassCastException e) {
                    throw new WrongType(e, name, 1, arguments[0]);
                }
                value = name.charAt(index) == 'a' ? pair.getCar() : pair.getCdr();
            }
            return value;
        }
    }
}
