/*
 * Drives registration through Robolectric from a token-less start to sign-in. register() lets the
 * status check land on RegisterActivity, and requestCode() types a number and clicks so the test
 * server issues a code and VerifyActivity opens. The tests cover the province choice and how it
 * carries over to a new splash, the number field's rules, alerts for an unknown number and a
 * stopped server, sign-in by a completed code, clearing a wrong code, the countdown running out,
 * and encrypted token storage. The dialog and serverDown helpers are imported from SplashTest.
 */
package ir.oilca.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import activity.MainActivity;
import activity.RegisterActivity;
import activity.SplashActivity;
import activity.VerifyActivity;
import app.core.AesCrypto;
import app.listeners.VerifyCountdownRunnable;
import app.listeners.VerifyResponseHandler;
import app.oil.AuthToken;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static ir.oilca.app.SplashTest.dialog;
import static ir.oilca.app.SplashTest.serverDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTest {
    /**
     * Compared whole against alert and toast text, so the \r\n between its two lines must match
     * the app's message exactly.
     */
    static final String FAILED = "متاسفانه خطایی رخ داده است.\r\nلطفا دوباره سعی کنید.";

    /** Starts the app without a token: the status check leads to registration. */
    private static RegisterActivity register() {
        return next(startApp(), RegisterActivity.class);
    }

    /**
     * The number is set before the click because the button reads the field; next() then expects
     * VerifyActivity, so the number must be one the server accepts.
     */
    private static VerifyActivity requestCode(RegisterActivity register, String mobile) {
        register.mobileEdit.setText(mobile);
        register.getCodeButton.performClick();
        return next(register, VerifyActivity.class);
    }

    @Test
    public void codeIsRequestedThroughTheChosenProvinceAndVerifyShowsTheNumber() {
        RegisterActivity register = register();
        // Index 2 of the province spinner changes MyApp's base URL; idling the main looper lets
        // the selection listener run before the URL is checked for the tehran host.
        register.stateSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertTrue(MyApp.getBaseUrl(), MyApp.getBaseUrl().contains("://tehran.oilca.test:"));
        VerifyActivity verify = requestCode(register, MOBILE);
        assertEquals(MOBILE, verify.mobileText.getText().toString());
        assertNotNull(server.lastCode(MOBILE));
        // Going back through the mistake link must keep the chosen province in the spinner, so the
        // choice outlives the verify screen.
        verify.mistakeText.performClick();
        RegisterActivity again = next(verify, RegisterActivity.class);
        assertEquals("تهران", again.stateSpinner.getSelectedItem().toString());
        // Clearing the static subDomain before building a new splash checks that the splash works
        // out the province by itself: afterwards its label names the province and subDomain is
        // "tehran." again.
        MyApp.subDomain = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("استان تهران", ((TextView) splash.findViewById(R.id.ss_txtState)).getText().toString());
        assertEquals("tehran.", MyApp.subDomain);
    }

    @Test
    public void unknownNumberAndFailedRequestShowTheirAlerts() {
        RegisterActivity register = register();
        // A number the server does not know raises the not-registered alert; dialog() polls until
        // it shows.
        register.mobileEdit.setText("09129999999");
        register.getCodeButton.performClick();
        dialog("ثبت نشده است");
        // With the server stopped, the same click must give the generic failure alert instead.
        serverDown();
        register.getCodeButton.performClick();
        dialog(FAILED);
    }

    /** The number as the field keeps it, then whether the button is enabled and the error shown. */
    private static String mobileState(RegisterActivity register, String typed) {
        register.mobileEdit.setText(typed);
        // Text, enabled flag and error visibility are joined so that each case is a single
        // assertEquals.
        return register.mobileEdit.getText() + " " + register.getCodeButton.isEnabled() + " "
                + (register.errorText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void mobileNeedsElevenCharactersStartingWith09() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty field leaves an empty text part, so the string begins with a space that
        // substring(1) drops.
        assertEquals("false false", mobileState(register, "").substring(1));
        assertEquals("0912345678 false false", mobileState(register, "0912345678"));
        // Twelve typed characters are cut to eleven, 09123456789, which enables the button, so the
        // field caps the length at 11.
        assertEquals("09123456789 true false", mobileState(register, "091234567890"));
        // Eleven characters that do not start with 09 keep the button disabled and show the error.
        assertEquals("98123456789 false true", mobileState(register, "98123456789"));
        // Going back to ten characters hides the error again.
        assertEquals("0912345678 false false", mobileState(register, "0912345678"));
    }

    @Test
    public void completedCodeSignsInAndTheAppStaysSignedInAfterRestart() {
        VerifyActivity verify = requestCode(register(), MOBILE);
        // A full-length code fires the OTP completion listener, which sends the verify request;
        // idling lets the activation dialog appear.
        verify.otpView.setText(server.lastCode(MOBILE));
        ShadowLooper.idleMainLooper();
        assertEquals("فعالسازی", verify.dialog.getTitleText());
        SplashActivity splash = next(verify, SplashActivity.class);
        // Granting the storage permission under request code 1 lets the splash go on to
        // MainActivity.
        splash.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        next(splash, MainActivity.class);
        // A fresh AuthToken drops the in-memory token, so reaching MainActivity again on restart
        // shows the token was kept.
        MyApp.session = new AuthToken();
        next(startApp(), MainActivity.class);
    }

    @Test
    @Config(shadows = TextToastWithView.class)
    public void wrongCodeAndFailedRequestClearTheCode() {
        VerifyActivity verify = requestCode(register(), MOBILE);
        // Picks a code sure to differ from the issued one: 11111, or 22222 when 11111 is the real
        // code.
        String wrong = server.lastCode(MOBILE).equals("11111") ? "22222" : "11111";
        verify.otpView.setText(wrong);
        dialog("کد وارد شده معتبر نیست.");
        assertEquals("", verify.otpView.getText().toString());
        serverDown();
        // With the server stopped the failure comes as a toast rather than a dialog, and the field
        // is still cleared afterwards.
        verify.otpView.setText(wrong);
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", verify.otpView.getText().toString());
    }

    @Test
    public void countdownReturnsToRegistrationAtZero() {
        VerifyActivity verify = requestCode(register(), MOBILE);
        // The array holds the seconds left and is shared by the runnable and the task; starting at
        // 0 makes one run() reach the end, showing zero seconds, finishing the activity and
        // reopening registration.
        int[] time = {0};
        new VerifyCountdownRunnable(verify.new CountdownTask(time), time).run();
        assertEquals("00 ثانیه ", verify.timeText.getText().toString());
        assertTrue(verify.isFinishing());
        next(verify, RegisterActivity.class);
    }

    private static void verifyReply(VerifyActivity verify, String body) {
        // Feeds a canned 200 reply straight to the handler without any network; the Call is passed
        // as null, so the handler must not need it.
        new VerifyResponseHandler(verify).onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("http://oilca.test/").build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(null, body)).build());
    }

    @Test
    public void tokenIsStoredEncryptedOnlyForAManagerAndReadBackAfterRestart() throws Exception {
        // Built directly with the Mobile extra, so the registration flow is skipped.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class,
                new Intent().putExtra("Mobile", MOBILE)).setup().get();
        File file = new File(MyApp.dataDir, "token.key");
        verifyReply(verify, "{\"status\":\"OK\",\"AuthenticateKey\":\"secret-key\",\"Manager_Id\":0}");
        // A reply with Manager_Id 0 must not create the token file.
        assertFalse(file.exists());
        verifyReply(verify, "{\"status\":\"OK\",\"AuthenticateKey\":\"secret-key\",\"Manager_Id\":7}");
        // With a manager id the file is written, and the raw key must not appear in its bytes.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("secret-key"));
        MyApp.session = new AuthToken();
        MyApp.session.load();
        // A new AuthToken's load() must get back both the key and the manager id from the file.
        assertEquals("secret-key 7", MyApp.session.authKey + " " + MyApp.session.Manager_Id);
        // Each cipher keeps its own key.
        AesCrypto first = new AesCrypto("one");
        // The final assertion also needs encrypt to give the same output for the same key and
        // text.
        String sealed = first.encrypt("text");
        new AesCrypto("two");
        assertEquals(sealed, first.encrypt("text"));
    }
}
