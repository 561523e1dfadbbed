/*
 * Callbacks for download failure, completion with the file path, and progress.
 */
package net.zendezo;

public interface DownloadListener {
    void onError(Exception e);
    void onSuccess(String path);
    void onProgress(float percent, int current, long total);
}
