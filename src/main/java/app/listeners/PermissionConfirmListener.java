package app.listeners;

import activity.SplashActivity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class PermissionConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public PermissionConfirmListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity activity = this.activity;
        // The dialog is cancelled before the permission is asked for again; the answer comes back
        // to onRequestPermissionsResult with the same request code.
        dialog.cancel();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
