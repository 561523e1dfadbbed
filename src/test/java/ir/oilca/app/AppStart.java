package ir.oilca.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import activity.MainActivity;
import activity.RegisterActivity;
import activity.SplashActivity;
import activity.VerifyActivity;

/**
 * The start command (README): runs the app as its host does. Robolectric creates MyApp, the launcher activity of the
 * manifest starts, and a user registers the stand-in's manager (province, mobile, the code the server "sent") until
 * the main screen shows; prints that screen's texts and writes target/main-screen.png.
 * Run: mvn test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.oilca.app");
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        grant(splash);
        RegisterActivity register = next(splash, RegisterActivity.class);
        ((Spinner) register.findViewById(R.id.spnState)).setSelection(0);
        ((EditText) register.findViewById(R.id.ra_edtMobile)).setText(MOBILE);
        register.findViewById(R.id.ra_btnGetCode).performClick();
        VerifyActivity verify = next(register, VerifyActivity.class);
        ((EditText) verify.findViewById(R.id.otp_view)).setText(server.lastCode(MOBILE));
        SplashActivity again = next(verify, SplashActivity.class);
        grant(again);
        MainActivity main = next(again, MainActivity.class);
        waitFor(() -> main.sliderLoaded && main.mostDiscountLoaded && main.mostSoldLoaded && main.mostSeenLoaded
                && main.mostRandomLoaded && main.yourSeenLoaded);
        View screen = main.getWindow().getDecorView();
        for (String text : texts(screen)) System.out.println(text);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** The user allows the storage permission the splash asks for. */
    private static void grant(SplashActivity splash) {
        splash.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }
}
