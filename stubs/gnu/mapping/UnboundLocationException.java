// Small working replacement of Kawa's gnu.mapping.UnboundLocationException: only the members the app needs.
package gnu.mapping;

/**
 * Raised when a location or environment entry is read while it has no value. The message names
 * the symbol and, once setLine has been called, the source position of the read.
 */
public class UnboundLocationException extends RuntimeException {
    /** The unbound name. */
    private final Symbol name;
    /** "file:line:column" of the read, or null while unknown. */
    private String position;

    /** Makes the exception for the unbound name. */
    public UnboundLocationException(Symbol name) {
        this.name = name;
    }

    /** Records the source position of the failed read, which the message then starts with. */
    public void setLine(String file, int line, int column) {
        position = file + ":" + line + ":" + column;
    }

    /** "unbound location NAME", preceded by the position when it is known. */
    @Override
    public String getMessage() {
        String message = "unbound location " + name;
        return position == null ? message : position + ": " + message;
    }
}
