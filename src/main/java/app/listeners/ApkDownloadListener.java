/*
 * Feeds a download's outcome back to the splash screen: an error becomes a DownloadFailedTask and
 * a finished file path becomes an ApkInstallTask, and both tasks receive this listener so they can
 * reach its activity and dialog.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import net.zendezo.DownloadListener;

/**
 * Forwards every download callback to MyApp.mainHandler instead of touching the dialog or activity on
 * the calling thread.
 */
public class ApkDownloadListener implements DownloadListener {

    public final SplashActivity activity;
    public final SweetAlertDialog dialog;

    public ApkDownloadListener
            (SplashActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Exception exception) {
        MyApp.mainHandler.post(new DownloadFailedTask(this, exception));
    }

    @Override
    public void onSuccess(String path) {
        MyApp.mainHandler.post(new ApkInstallTask(this, path));
    }

    @Override
    public void onProgress(float progress, int total,
                           long downloadedBytes) {
        // Only the progress fraction is passed on; total and downloadedBytes are dropped.
        MyApp.mainHandler.post(new ProgressUpdateTask(dialog, progress));
    }
}
