package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

public final class ApkDownloadClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity splashActivity;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity splashActivity = this.splashActivity;
        // Switches the dialog to the non-cancelable progress type (5) so the user cannot close it
        // during the download.
        dialog.setContentText("در حال دانلود. لطفا صبر کنید.").showCancelButton(false).changeAlertType(5);
        dialog.setCancelable(false);
        l.y.a_2 requestBuilder = new l.y.a_2();
        requestBuilder.d(MyApp.getBaseUrl() + "/dl");
        l.y rq2 = requestBuilder.a();
        // The file goes to the cache directory under a fixed name, so every download targets the
        // same path.
        String fileName = splashActivity.getCacheDir().getAbsolutePath() + "/sampleco.apk";
        new g.a.b_2(rq2, fileName, new UploadProgressHandler(splashActivity, dialog)).a();
    }

    public ApkDownloadClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
