// Small working replacement of Kawa's gnu.lists.FString: only the members the app needs.
package gnu.lists;

/** A Scheme string: a fixed text. */
public class FString implements CharSequence {
    /** The text. */
    private final String text;

    /** Makes a string holding a copy of text. */
    public FString(CharSequence text) {
        this.text = text.toString();
    }

    /** The text's length; charAt and subSequence read the text likewise. */
    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    /** The text. */
    @Override
    public String toString() {
        return text;
    }
}
