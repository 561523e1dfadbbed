/*
 * Downloads one HTTP request's body to a file path and reports progress and the result through a
 * DownloadListener. start() enqueues the call and returns at once. The response callback then
 * deletes any existing file and copies the body in 4 KB chunks while updating the shared counters.
 * After each chunk it posts a ProgressRunnable snapshot to MyApp.mainHandler.
 */
package net.zendezo;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public Request request;
    public String path;
    public DownloadListener listener;
    /**
     * Set from the response's content length before copying; ProgressRunnable reads it later.
     */
    public long totalBytes = 0;
    /**
     * Running byte count, increased after each chunk is written.
     */
    public int downloadedBytes = 0;
    public float progressPercent = 0;

    public FileDownloader start() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        Call call = client.newCall(request);
        // Callbacks run on an OkHttp worker thread. Only progress goes through MyApp.mainHandler;
        // onError and onSuccess are called directly on that thread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int code = response.code();
                // Any status outside 200–299 closes the response and reports an error without
                // touching the file.
                if (code < 200 || code >= 300) {
                    response.close();
                    listener.onError(new IOException("Unexpected code " + response));
                    return;
                }

                // contentLength is -1 when the length is unknown; the percent then stays 0.
                totalBytes = response.body().contentLength();

                File file = new File(path);
                // Any existing file is removed first; opening the output stream also truncates it.
                if (file.exists()) file.delete();
                // The body and the file are closed however the copy ends.
                try (ResponseBody body = response.body(); FileOutputStream out = new FileOutputStream(path)) {
                InputStream inputStream = body.source().inputStream();


                int bytesRead;
                byte[] b = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                while ((bytesRead = inputStream.read(b)) > 0) {
                    out.write(b, 0, bytesRead);
                    downloadedBytes += bytesRead;

                    // Example: with a total of 8192, the first 4096-byte chunk gives 50. A total
                    // of -1 gives a negative value, clamped to 0. A total of 0 gives infinity,
                    // clamped to 100.
                    progressPercent = (100f * downloadedBytes / totalBytes);
                    if (progressPercent > 100) progressPercent = 100;
                    if (progressPercent < 0) progressPercent = 0;
                    MyApp.mainHandler.post(new ProgressRunnable(FileDownloader.this, downloadedBytes));
                }
                out.close();
                // Success is reported only after the full copy.
                listener.onSuccess(path);
                } catch (IOException e) {
                    listener.onError(e);
                }
            }
        });

        // Returns before the download finishes; results arrive through the listener.
        return this;
    }

    public FileDownloader(Request request, String path, DownloadListener listener) {
        this.request = request;
        this.path = path;
        this.listener = listener;
    }
}
