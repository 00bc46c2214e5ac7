// Small working replacement of Kawa's gnu.lists.Consumer: only the members the app needs.
package gnu.lists;

/** Receives the values that a module body writes. */
public interface Consumer {
    /** Takes one value. */
    void writeObject(Object value);
}
