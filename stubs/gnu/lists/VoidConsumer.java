// Small working replacement of Kawa's gnu.lists.VoidConsumer: only the members the app needs.
package gnu.lists;

/** A consumer that drops every value it is given. */
public class VoidConsumer implements Consumer {
    /** The one instance. */
    public static final VoidConsumer instance = new VoidConsumer();

    /** Drops the value. */
    @Override
    public void writeObject(Object value) {
    }
}
