/*
 * Loads the saved registration state into MyApp, empties the shared product lists and the
 * image-download set, and starts the logo pulse and text-path views. It then requests storage
 * write permission. onRequestPermissionsResult decides what comes next: if nothing is denied it
 * calls downloadData, which creates the image folder, starts the text animation and runs
 * StatusCheckTask on a new thread, with SplashNavigator receiving the outcome. If anything is
 * denied, an error dialog offers retry or exit through its listeners. The public backPressed and
 * exiting flags are shared with those listeners and with SplashFlagResetRunnable.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.PermissionConfirmListener;
import app.listeners.SplashExitDialogListener;
import app.listeners.SplashFlagResetRunnable;
import app.listeners.SplashNavigator;
import app.listeners.SplashPulseTimerTask;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.util.Timer;

import net.dorraro.ConfigHolder;
import net.dorraro.StatusCheckTask;

import ui.textpath.PathCalculator;
import ui.textpath.PathPainter;
import ui.textpath.SyncTextPathView;

public class SplashActivity extends DrawerActivity
{
    /**
     * Set by the first back press. A second press while it is still true leaves the activity.
     * SplashFlagResetRunnable is handed this activity 2000 ms after the first press.
     */
    public boolean backPressed = false;
    /**
     * Set to true just before a second back press leaves the activity.
     */
    public boolean exiting = false;

    public SyncTextPathView textPathView;
    public ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // فایل تنظیمات
        SharedPreferences config = getSharedPreferences("REGISTER_STATE", MODE_PRIVATE);
        // An absent key leaves MyApp.subDomain as an empty string.
        MyApp.subDomain = config.getString("SubDomain", "");
        MyApp.session.load();

        // These lists are static on MyApp and outlive an activity. A stale name left in
        // downloadingImages would make the adapters' contains check skip that image's download.
        MyApp.downloadingImages.clear();
        MyApp.oilEngineList.clear();
        MyApp.oilHydraulicList.clear();
        MyApp.oilGearList.clear();
        MyApp.oilBrakeList.clear();
        MyApp.oilGreaseList.clear();
        MyApp.supplementList.clear();
        MyApp.filterAirConditionList.clear();
        MyApp.filterAirList.clear();
        MyApp.filterFuelList.clear();
        MyApp.filterOilList.clear();

        logoImage = findViewById(R.id.ss_imgCenterLogo);

        // The calculator and painter are set here because downloadData starts the animation on
        // this view.
        textPathView = (SyncTextPathView) findViewById(R.id.atpv_1);
        textPathView.setFillColor(true);
        textPathView.setCalculator(new PathCalculator());
        textPathView.setPathPainter(new PathPainter());

        // نسخه برنامه
        TextView txVersion = findViewById(R.id.ss_txtVersion);
        txVersion.setText("نسخه 1.7.3");

        TextView txtState = findViewById(R.id.ss_txtState);
        String title = config.getString("Title", "");
        // A non-empty saved Title is shown with a prefix; an absent or empty one leaves the label
        // blank.
        if (title.length() > 0) txtState.setText("استان " + title);
        else txtState.setText("");

        // The pulse task runs at once and then every 2500 ms on the Timer's thread. The Timer is
        // not kept in a field.
        new Timer().scheduleAtFixedRate(new SplashPulseTimerTask(this, logoImage),
            0, 2500L);

        // The storage folder needs this permission; onRequestPermissionsResult then runs downloadData.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Makes the storage folder, starts the text animation and runs the status check on a new
     * thread. SplashNavigator receives the outcome. It runs once the permission is granted.
     */
    public final void downloadData()
    {
        // پوشه ذخیره سازی
        File directory = new File(MyApp.imageDirectory);
        // mkdirs returns false when the folder already exists. The result is not checked, so an
        // existing folder passes through.
        directory.mkdirs();

        // Animates from 0 to 1 in the view's own animMode and repeats indefinitely.
        textPathView.startAnimation(0, 1, textPathView.animMode, ValueAnimator.INFINITE);
        // The check runs off the UI thread. Its result reaches this activity through
        // SplashNavigator wrapped in ConfigHolder.
        new Thread(new StatusCheckTask(new ConfigHolder(new SplashNavigator(this)))).start();
    }

    @Override
    public void onBackPressed()
    {
        // Second press within the window: exiting is set, then default back handling runs.
        if (backPressed)
        {
            exiting = true;
            super.onBackPressed();
            return;
        }
        backPressed = true;
        Toast.makeText(SplashActivity.this, "برای خروج دوباره کلید بازگشت را لمس کنید.", Toast.LENGTH_SHORT).show();
        // Posted on the main handler 2000 ms after the first press.
        MyApp.mainHandler.postDelayed(new SplashFlagResetRunnable(this), 2000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code passed in onCreate.
        if (requestCode == 1)
        {
            boolean allGranted = true;
            // Android delivers an empty grantResults array when the request is interrupted. That
            // leaves allGranted true, so downloadData runs.
            for (int result : grantResults)
            {
                if (result == PackageManager.PERMISSION_DENIED)
                {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted)
            {
                // Not cancelable, so the user must choose retry or exit, handled by
                // PermissionConfirmListener and SplashExitDialogListener.
                SweetAlertDialog dialog = new SweetAlertDialog(SplashActivity.this, SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText("خطا")
                    .setContentText(" متاسفانه نمونه برای ادامه کار دسترسی\u200cهای لازم را ندارد.")
                    .setConfirmText("دسترسی میدم")
                    .setConfirmClickListener(new PermissionConfirmListener(this))
                    .setCancelText("خارج میشم")
                    .setCancelClickListener(new SplashExitDialogListener(this))
                    .setCancelable(false);
                dialog.show();
            } else downloadData();
        }
    }
}
