/*
 * Turns the clicked alert into a non-cancelable progress dialog and starts downloading an APK from
 * the server's "/dl" path into a file in the splash activity's cache directory. The request,
 * target path and an ApkDownloadListener holding the same activity and dialog go to
 * net.zendezo.FileDownloader, which is started at once.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

public final class ApkDownloadClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity splashActivity;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity splashActivity = this.splashActivity;
        dialog.setContentText("در حال دانلود. لطفا صبر کنید.").showCancelButton(false).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // This is set after the type change so that Back cannot close the dialog while the
        // download runs.
        dialog.setCancelable(false);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(MyApp.getBaseUrl() + "/dl");
        okhttp3.Request rq2 = requestBuilder.build();
        String fileName = splashActivity.getCacheDir().getAbsolutePath() + "/sampleco.apk";
        new net.zendezo.FileDownloader(rq2, fileName, new ApkDownloadListener(splashActivity, dialog)).start();
    }

    public ApkDownloadClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
