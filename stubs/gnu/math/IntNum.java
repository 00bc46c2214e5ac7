// Small working replacement of Kawa's gnu.math.IntNum: only the members the app needs.
package gnu.math;

/** A Scheme integer; those used here all fit in an int. */
public class IntNum extends Number {
    /** The value. */
    private final int value;

    /** Makes the integer; make is the only caller. */
    private IntNum(int value) {
        this.value = value;
    }

    /** The integer value. */
    public static IntNum make(int value) {
        return new IntNum(value);
    }

    /** The value as an int; longValue, floatValue and doubleValue likewise. */
    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    /** The value in decimal. */
    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
