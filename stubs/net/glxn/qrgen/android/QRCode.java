// Stand-in for QRGen's Android module (net.glxn.qrgen:android 2.x), which is not served here:
// QR codes made with zxing core's QRCodeWriter, black modules on white, as a Bitmap or a PNG temp
// file. Only the members the app calls.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.glxn.qrgen.core.exception.QRGenerationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QRCode {

    private static final int ON_COLOR = 0xFF000000;
    private static final int OFF_COLOR = 0xFFFFFFFF;

    protected final String text;
    protected int width = 125;
    protected int height = 125;

    protected QRCode(String text) {
        this.text = text;
    }

    /** A QR code for {@code text}, 125 x 125 pixels until {@link #withSize} says otherwise. */
    public static QRCode from(String text) {
        return new QRCode(text);
    }

    /** Sets the size in pixels of the made image. */
    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** The code as an ARGB_8888 bitmap of the set size. */
    public Bitmap bitmap() {
        try {
            return toBitmap(createMatrix(text));
        } catch (Exception e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    /** The code as a PNG in a new temp file ("QRCode….png") that is deleted when the VM exits. */
    public File file() {
        File file;
        try {
            file = createTempFile();
            writeToFile(toBitmap(createMatrix(text)), file);
        } catch (Exception e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
        return file;
    }

    protected BitMatrix createMatrix(String text) throws WriterException {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
    }

    protected File createTempFile() throws IOException {
        // In the folder java.io.tmpdir names now (Android sets it to the app's cache folder).
        File file = File.createTempFile("QRCode", ".png", new File(System.getProperty("java.io.tmpdir")));
        file.deleteOnExit();
        return file;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? ON_COLOR : OFF_COLOR;
            }
        }
        return Bitmap.createBitmap(pixels, matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
    }

    private static void writeToFile(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write PNG to " + file);
            }
        }
    }
}
