/*
 * Tests the splash screen's startup checks and the dialogs they raise: network, server status, app
 * version, storage permission and double back. It also holds helpers that other test classes
 * import. dialog() waits for a SweetAlertDialog holding a text, press() clicks a button and drains
 * the main looper, serverDown() stops the test server and started() finds a started intent by
 * action. The @After hook resets the status and version settings that tests change. outcome()
 * drives StatusResponseHandler directly with a canned reply to see which screen or dialog it
 * picks.
 */
package ir.oilca.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import activity.RegisterActivity;
import activity.SplashActivity;
import app.listeners.SplashNavigator;
import cn.pedant.SweetAlert.SweetAlertDialog;
import net.dorraro.ConfigHolder;
import net.dorraro.StatusResponseHandler;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {
    /**
     * Confirm and cancel labels that both the offline dialog and the server-error dialog must
     * carry.
     */
    static final String RETRY = "دوباره تست کن", EXIT = "خارج میشم";

    @After
    public void serverActiveAgain() {
        // Skipped after serverDown, which leaves server null.
        if (server != null) {
            server.setSetting("status", "ACTIVE");
            server.setSetting("app_version", "1.7.3");
        }
    }

    /** Waits until a dialog whose title or message holds the text is showing and returns it. */
    static SweetAlertDialog dialog(String text) {
        // Title and message are joined with a newline so the text may match either; the poll also
        // requires a SweetAlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && (((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText() + "\n"
                + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()).contains(text));
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(SweetAlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Runs whatever the click posted before the caller makes its assertions.
        ShadowLooper.idleMainLooper();
    }

    /** Takes the server stand-in down (the next test starts a new one). */
    static void serverDown() {
        server.stop();
        // Leaving server null tells the @After hook to skip its settings.
        server = null;
    }

    /** The next intent the activity starts with the given action. */
    static Intent started(Activity from, String action) {
        // A one-slot array so the lambda can hand back what it found.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains every started intent and keeps the last with the action; the rest
            // are consumed, so callers cannot look at them afterwards.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
                if (action.equals(intent.getAction())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void offlineAndInactiveServerOfferTryAgainUntilTheCheckPasses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The saved network info is cleared so the app sees no connection, and it is put back
        // before the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = startApp();
        SweetAlertDialog offline = dialog("متاسفانه شما به اینترنت دسترسی ندارید!");
        assertEquals(RETRY + "|" + EXIT, offline.getConfirmText() + "|" + offline.getCancelText());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Making the server inactive before the retry moves the flow from the offline dialog to
        // the server-error dialog; turning it active again then leads to registration.
        server.setSetting("status", "INACTIVE");
        press(offline, cn.pedant.SweetAlert.R.id.confirm_button);
        SweetAlertDialog error = dialog("در حال بروزرسانی است");
        assertEquals(RETRY + "|" + EXIT, error.getConfirmText() + "|" + error.getCancelText());
        server.setSetting("status", "ACTIVE");
        press(error, cn.pedant.SweetAlert.R.id.confirm_button);
        next(splash, RegisterActivity.class);
    }

    @Test
    public void exitClosesTheSplash() {
        server.setSetting("status", "INACTIVE");
        SplashActivity splash = startApp();
        press(dialog("در حال بروزرسانی است"), cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void doubleBackWithinTwoSecondsExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first back press only shows the exit toast.
        splash.onBackPressed();
        assertEquals("برای خروج دوباره کلید بازگشت را لمس کنید.", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the two-second window has passed, so the next press only re-arms it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // This press falls inside the window and closes the splash.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionIsAskedAgainOrExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest before = null;
        // Two denial rounds: after the first, confirm asks again, which must be a new request
        // (assertNotSame); after the second, cancel exits.
        for (int ask = 0; ask < 2; ask++) {
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertNotSame(before, request);
            before = request;
            assertEquals(1, request.requestCode);
            assertArrayEquals(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            press(dialog("دسترسی"), ask == 0 ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionDownloadsUpdateAndStartsInstaller() throws Exception {
        // A server version above the app's raises the update dialog.
        server.setSetting("app_version", "1.7.4");
        SplashActivity splash = startApp();
        SweetAlertDialog update = dialog("بروزرسانی");
        press(update, cn.pedant.SweetAlert.R.id.confirm_button);
        // After confirm, the same dialog turns into a progress dialog while the file downloads.
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, update.getAlertType());
        Intent install = started(splash, Intent.ACTION_INSTALL_PACKAGE);
        // The installer gets a content URI under the app's FileProvider authority, together with a
        // read grant.
        assertEquals("ir.oilca.app.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download is saved as sampleco.apk in the cache dir, and its content must be the body
        // the test server serves.
        String apk = new String(Files.readAllBytes(new File(splash.getCacheDir(), "sampleco.apk").toPath()), "UTF-8");
        assertTrue(apk, apk.startsWith("stand-in update file"));
    }

    @Test
    public void failedUpdateDownloadShowsMessageAndCloses() {
        server.setSetting("app_version", "1.7.4");
        SplashActivity splash = startApp();
        SweetAlertDialog update = dialog("بروزرسانی");
        // Stopping the server after the dialog shows makes the download fail, so the splash shows
        // the error toast and finishes.
        serverDown();
        press(update, cn.pedant.SweetAlert.R.id.confirm_button);
        waitFor(splash::isFinishing);
        assertEquals("خطا در دانلود. لطفا دوباره سعی کنید.", ShadowToast.getTextOfLatestToast());
    }

    /** The screen or dialog title a status reply (null: no answer) leads the splash to. */
    private static String outcome(SplashActivity splash, String status, String version) {
        // Wires the handler to the splash through ConfigHolder and SplashNavigator; an IOException
        // on onFailure stands for no answer.
        StatusResponseHandler handler = new StatusResponseHandler(new ConfigHolder(new SplashNavigator(splash)));
        if (status == null) handler.onFailure(null, new IOException("no answer"));
        else handler.onResponse(null, new Response.Builder().request(new Request.Builder().url("http://oilca.test/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null,
                        "{\"status\":\"" + status + "\",\"app_version\":\"" + version + "\",\"manager_id\":0}")).build());
        ShadowLooper.idleMainLooper();
        // Started intents without a component are skipped, so the first named screen is the
        // outcome; when there is none, the latest dialog's title is.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(splash).getNextStartedActivity();
        return intent != null ? intent.getComponent().getClassName() : ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    @Test
    public void statusReplyPicksTheScreenComparingVersionDigits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No answer leads to the error dialog.
        assertEquals("خطا!", outcome(splash, null, null));
        assertEquals("بروزرسانی", outcome(splash, "ACTIVE", "1.7.4"));
        // 1.10 counts as newer while 1.6.9 does not, so version parts compare as numbers; compared
        // as text, "1.10" would sort before "1.6.9".
        assertEquals("بروزرسانی", outcome(splash, "ACTIVE", "1.10"));
        assertEquals(RegisterActivity.class.getName(), outcome(splash, "ACTIVE", "1.6.9"));
    }
}
