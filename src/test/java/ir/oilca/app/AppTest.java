package ir.oilca.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import activity.MainActivity;
import activity.SplashActivity;
import app.core.AesCrypto;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the app under Robolectric against the server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String MOBILE = "09120000000";
    protected static StubServer server;

    @Before
    public void pointAtServer() {
        if (server == null) server = StubServer.start(0);
        server.setDown(false);
        MyApp.serverHost = "oilca.test:" + server.port();
    }

    /** Lets the screens' image downloads end within the test, so that none reaches the views after it. */
    @After
    public void settle() {
        waitFor(() -> MyApp.downloadingImages == null || MyApp.downloadingImages.isEmpty());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (the app's calls answer on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the app starts an activity of the type from the given one, then creates and resumes it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()))
                    found[0] = intent;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Starts the app as its launcher does and grants the permission the splash asks for. */
    public static SplashActivity startApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    /** Registers the stand-in's manager through the server and stores the token as verification does. */
    public static void signIn() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = MyApp.getBaseUrl() + "/api_v1/status/";
        client.newCall(new Request.Builder().url(base + "register")
                .post(new FormBody.Builder().add("Mobile", MOBILE).build()).build()).execute().close();
        String body = client.newCall(new Request.Builder().url(base + "verify")
                .post(new FormBody.Builder().add("Mobile", MOBILE).add("Code", server.lastCode(MOBILE)).build())
                .build()).execute().body().string();
        try (FileOutputStream out = new FileOutputStream(new File(MyApp.dataDir, "token.key"))) {
            out.write(new AesCrypto("ENCRYPTION_KEY_PLACEHOLDER").encrypt(body).getBytes("UTF-8"));
        }
        MyApp.session.load();
    }

    /** Signs in and runs the app from the splash to the main screen (the status check fills MyApp from the server). */
    public static MainActivity signedIn() throws Exception {
        signIn();
        return next(startApp(), MainActivity.class);
    }

    /** A POST to {base}/api_v1/path as the signed-in manager with the given form fields; the reply body. */
    public static String post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(MyApp.getBaseUrl() + "/api_v1/" + path).post(body.build())
                .header("token", MyApp.session.authKey).header("Manager_Id", "" + MyApp.session.Manager_Id).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** As on a device for the app's targetSdkVersion 29, a text toast has its view (Robolectric's has none). */
    @Implements(Toast.class)
    public static class TextToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(ToastPresenter.getTextToastView(context, text));
            return toast;
        }
    }

    /** How the app's calls go from now on: 1, the server refuses them (500); 2, nothing answers; 0, they work again. */
    public static void failCalls(int way) {
        server.setDown(way == 1);
        MyApp.serverHost = "oilca.test:" + (way == 2 ? 1 : server.port());
    }

    /** Waits until a failed call ended the screen's wait (the view hidden, the error alert shown), then closes the alert. */
    public static void failed(View waiting) {
        waitFor(() -> waiting.getVisibility() == View.GONE && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.ERROR_TYPE);
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> !alert.isShowing());
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
