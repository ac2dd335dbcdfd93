/*
 * Request body over an in-memory byte array. Its writeTo streams the bytes to the sink and calls
 * the listener after every write, so callers can show upload progress. contentLength and
 * contentType return the values passed to the constructor.
 */
package app.api;

import java.io.ByteArrayInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class UploadRequestBody extends RequestBody {
    public final MediaType contentType;
    public final byte[] content;
    public final ProgressListener progressListener;

    public UploadRequestBody(MediaType contentType, byte[] byteArray, ProgressListener progressListener) {
        this.contentType = contentType;
        this.content = byteArray;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    // Writes the bytes in 8 KiB chunks and reports progress after each chunk; failures are ignored
    @Override
    public void writeTo(BufferedSink outputStream) {
        try {
            int length = content.length;
            // A full read returns 8192 bytes; only the last read may return fewer.
            byte[] sinkBuffer = new byte[8192];
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content);
            try {
                int read = 0;
                while (true) {
                    int count = byteArrayInputStream.read(sinkBuffer);
                    if (count == -1) {
                        break;
                    }
                    read += count;
                    outputStream.write(sinkBuffer, 0, count);
                    // Counts are cumulative: for 20000 bytes the listener gets (20000, 8192),
                    // (20000, 16384), then (20000, 20000). For empty content the loop ends at once
                    // and the listener is never called.
                    progressListener.onProgress(length, read);
                }
            } catch (Throwable th) {
                // Closes the stream with the failure attached, then rethrows; the outer catch
                // swallows Exceptions, so only Errors leave writeTo.
                kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, null);
        } catch (Exception ignored) {
        }
    }
}
