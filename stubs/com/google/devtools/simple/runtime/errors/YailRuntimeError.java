// Small working replacement of the component runtime's YailRuntimeError: only the members Screen1 calls.
package com.google.devtools.simple.runtime.errors;

/**
 * A failure in the runtime, such as a value that can't be coerced; its error type titles the
 * runtime error alert.
 */
public class YailRuntimeError extends RuntimeException {
    /**
     * The kind of failure, shown as the alert's title.
     */
    private final String errorType;

    /**
     * A failure with that message and error type.
     */
    public YailRuntimeError(String message, String errorType) {
        super(message);
        this.errorType = errorType;
    }

    /**
     * The kind of failure, shown as the alert's title.
     */
    public String getErrorType() {
        return errorType;
    }
}
