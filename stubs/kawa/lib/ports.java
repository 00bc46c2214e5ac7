// Small working replacement of Kawa's kawa.lib.ports: only the members the app needs.
package kawa.lib;

/** Scheme output procedures on standard output. */
public class ports {
    /** (display value): prints its display form (a symbol's name, a string's text, else String.valueOf). */
    public static void display(Object value) {
        System.out.print(value);
    }

    /** (force-output): flushes standard output. */
    public static void forceOutput() {
        System.out.flush();
    }
}
