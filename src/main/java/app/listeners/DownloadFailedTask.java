/*
 * Reports a failed APK download on the main thread: it shows a long toast, prints error's stack
 * trace and finishes owner.activity so the download screen closes.
 */
package app.listeners;

import android.widget.Toast;

public final class DownloadFailedTask implements Runnable {
    public final ApkDownloadListener owner;
    public final Exception error;

    public DownloadFailedTask(ApkDownloadListener owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity , "خطا در دانلود. لطفا دوباره سعی کنید." , Toast.LENGTH_LONG).show();
        error.printStackTrace();
        owner.activity.finish();
    }
}
