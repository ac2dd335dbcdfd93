/*
 * Callback for upload progress, given the total byte count and the bytes sent so far.
 */
package app.api;

public interface ProgressListener {
    void onProgress(int total, int current);
}
