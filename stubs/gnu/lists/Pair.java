// Small working replacement of Kawa's gnu.lists.Pair: only the members the app needs.
package gnu.lists;

/** A list cell: car is the element, cdr the rest of the list. */
public class Pair extends LList {
    /** The element. */
    final Object car;
    /** The rest of the list; LList.reverseInPlace changes it. */
    Object cdr;

    /** Makes the cell (car . cdr). */
    public Pair(Object car, Object cdr) {
        this.car = car;
        this.cdr = cdr;
    }

    /** A new cell (car . cdr). */
    public static Pair make(Object car, Object cdr) {
        return new Pair(car, cdr);
    }

    /** The element. */
    public Object getCar() {
        return car;
    }

    /** The rest of the list. */
    public Object getCdr() {
        return cdr;
    }
}
