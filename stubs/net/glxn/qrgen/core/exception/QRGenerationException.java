// Stand-in for QRGen (net.glxn.qrgen core), which is not served here: the exception QRGen throws
// when a QR code can't be made or written.
package net.glxn.qrgen.core.exception;

public class QRGenerationException extends RuntimeException {
    public QRGenerationException(String message, Throwable underlyingException) {
        super(message, underlyingException);
    }
}
