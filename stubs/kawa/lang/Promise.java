// Small working replacement of Kawa's kawa.lang.Promise: only the members the app needs.
package kawa.lang;

import gnu.mapping.Procedure;

/** A delayed value: forcing applies the thunk the first time and keeps its value. */
public class Promise {
    /** The thunk, or null once it has been applied. */
    private Procedure thunk;
    /** The thunk's value, once forced. */
    private Object value;

    /** Makes a promise of the value of thunk, a procedure of no arguments. */
    public Promise(Procedure thunk) {
        this.thunk = thunk;
    }

    /** The thunk's value: applied on the first call, kept for the later ones. */
    public Object force() throws Throwable {
        if (thunk != null) {
            value = thunk.apply0();
            thunk = null;
        }
        return value;
    }
}
