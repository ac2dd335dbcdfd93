/*
 * Checked exception that carries only a message string.
 */
package app.ui.support;

public final class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
