// Small working replacement of Kawa's gnu.lists.LList: only the members the app needs.
package gnu.lists;

import java.util.ArrayList;

/** A Scheme list: either Empty or a Pair whose cdr is the rest of the list. */
public class LList {
    /** The empty list. */
    public static final LList Empty = new LList();

    /** Makes Empty, or a Pair. */
    LList() {
    }

    /** The list (first second). */
    public static Pair list2(Object first, Object second) {
        return new Pair(first, new Pair(second, Empty));
    }

    /** The list (first second third fourth). */
    public static Pair list4(Object first, Object second, Object third, Object fourth) {
        return new Pair(first, new Pair(second, new Pair(third, new Pair(fourth, Empty))));
    }

    /** A new proper list of the array's elements from index from on. */
    public static LList makeList(Object[] array, int from) {
        LList list = Empty;
        for (int index = array.length - 1; index >= from; index--) {
            list = new Pair(array[index], list);
        }
        return list;
    }

    /** Reverses the list by turning its cdrs around, and returns the new first pair (or Empty). */
    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list instanceof Pair) {
            Pair pair = (Pair) list;
            list = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }

    /** The list's elements, in order. */
    public Object[] toArray() {
        ArrayList<Object> elements = new ArrayList<>();
        for (Object rest = this; rest instanceof Pair; rest = ((Pair) rest).cdr) {
            elements.add(((Pair) rest).car);
        }
        return elements.toArray();
    }
}
