// Small working replacement of Kawa's gnu.lists.PairWithPosition: only the members the app needs.
package gnu.lists;

/** A list cell that also keeps the source position it was read from. */
public class PairWithPosition extends Pair {
    /** The source file. */
    public final String fileName;
    /** The line shifted left by 12 bits, plus the column. */
    public final int position;

    /** Makes the cell (car . cdr) read at position in fileName. */
    private PairWithPosition(Object car, Object cdr, String fileName, int position) {
        super(car, cdr);
        this.fileName = fileName;
        this.position = position;
    }

    /** A new cell (car . cdr) read at position in fileName. */
    public static PairWithPosition make(Object car, Object cdr, String fileName, int position) {
        return new PairWithPosition(car, cdr, fileName, position);
    }
}
