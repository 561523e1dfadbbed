/*
 * Tests the main screen built from the splash's intent: what each slide, menu row, strip and
 * layout opens, that strips with too few items or refused requests stay hidden and load again when
 * the screen is left and resumed, how the FCM token is sent, and the double back press to exit.
 * mainController signs in, waits for the splash, runs a caller's step, then creates the main
 * screen under a controller so a test can pause and resume it. Every test stops the server
 * afterwards, so each one starts from fresh server state.
 */
package ir.oilca.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import activity.BuySludgeActivity;
import app.listeners.FcmTokenUpdater;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.SplashActivity;
import activity.WebActivity;
import model.MostProduct;
import model.entity.BaseProduct.ProductType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    /**
     * The five product strips; they are checked together for visibility, and their count is how
     * many refused requests the reload test waits for.
     */
    static final int[] STRIPS = {R.id.grpMostDiscount, R.id.grpMostSell, R.id.grpMostSeen, R.id.grpMostRandomFilter, R.id.grpYourSeen};

    @After
    public void freshServer() {
        stopServer();
    }

    @Test
    public void mainScreenOpensWhatTheUserTaps() throws Exception {
        MainActivity main = signedIn();
        waitFor(() -> loaded(main));
        ViewGroup slider = main.findViewById(R.id.imageSlider);
        // The slider's second child holds one child per active slide; its first child holds the
        // page that is shown.
        assertEquals("the two active slides", 2, ((ViewGroup) slider.getChildAt(1)).getChildCount());
        // Tapping the shown page of the first slide must open engine oil 1's details.
        Intent slide = tap(main, ((ViewGroup) slider.getChildAt(0)).getChildAt(0));
        assertEquals(ProductDetailsActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(ProductType.OilEngine, slide.getSerializableExtra("ProductType"));
        assertEquals(1, slide.getIntExtra("id", 0));
        ((ViewGroup) slider.getChildAt(1)).getChildAt(1).performClick();
        // After the second slide is picked through the slider's second child, the same tap on the
        // shown page must open the terms link in the web screen.
        Intent link = tap(main, ((ViewGroup) slider.getChildAt(0)).getChildAt(0));
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://store.example/home/terms", link.getStringExtra("URL"));

        RecyclerView menu = main.findViewById(R.id.rcvMainMenu);
        // The first ten menu rows map in order onto categoryNames and the first ten ProductType
        // values; Promotion is opened from its own layout below.
        for (int i = 0; i < 10; i++) {
            Intent list = tap(main, menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rootMainMenu));
            assertEquals(MyApp.categoryNames[i], list.getStringExtra("Title"));
            assertEquals(ProductType.values()[i], list.getSerializableExtra("ProductType"));
        }
        assertVisible(main, STRIPS);
        assertVisible(main, R.id.layoutPromotion, R.id.layoutSludge);
        assertEquals(ProductType.Promotion, tap(main, main.findViewById(R.id.layoutPromotion)).getSerializableExtra("ProductType"));
        assertEquals(BuySludgeActivity.class.getName(), tap(main, main.findViewById(R.id.layoutSludge)).getComponent().getClassName());
        // The token saved in the "FCM" preferences must equal the one the server holds for this
        // mobile, so signing in sent it.
        assertEquals(main.getSharedPreferences("FCM", 0).getString("token", null), server.fcm(MOBILE));

        // Each most-discount child carries its MostProduct as its tag; tapping the child's root
        // must open details for that Id.
        MostProduct first = (MostProduct) main.mostDiscountList.getChildAt(0).getTag();
        main.mostDiscountList.getChildAt(0).findViewById(R.id.Root).performClick();
        ProductDetailsActivity details = next(main, ProductDetailsActivity.class);
        assertEquals(first.Id, details.productId);

        // The first back press only shows the exit hint toast; a second press while the hint is
        // fresh finishes the screen.
        main.onBackPressed();
        assertEquals("برای خروج دوباره کلید بازگشت را لمس کنید.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sectionsWithFewerThanThreeItemsOrFailedLoadAgainOnReturn() throws Exception {
        // With two items per strip every strip stays hidden, while the slider still loads.
        server.setStripSize(2);
        ActivityController<MainActivity> controller = mainController(() -> { });
        MainActivity main = controller.get();
        waitFor(() -> main.sliderLoaded);
        for (int id : STRIPS) assertEquals(View.GONE, main.findViewById(id).getVisibility());
        server.setDown(true);
        // Leaving and returning with the server down retries all five strips; each refused request
        // is counted, and no loaded flag may turn true.
        controller.pause().resume();
        waitFor(() -> server.refused() >= STRIPS.length);
        assertFalse(main.mostDiscountLoaded || main.mostSoldLoaded || main.mostSeenLoaded || main.mostRandomLoaded || main.yourSeenLoaded);
        server.setDown(false);
        // After recovery with ten items per strip, one more return must load and show every strip.
        server.setStripSize(10);
        controller.pause().resume();
        waitFor(() -> loaded(main));
        assertVisible(main, STRIPS);
    }

    @Test
    public void unchangedTokenIsNotSentAndTheExitHintExpires() throws Exception {
        // The current Firebase token is stored as the app's known token before the main screen
        // starts, so the server must end up with no token for this mobile.
        MainActivity main = mainController(() -> MyApp.manager.FCM_Token = FirebaseMessaging.getInstance().getToken().getResult()).get();
        waitFor(() -> loaded(main));
        assertNull(server.fcm(MOBILE));
        main.onBackPressed();
        // Idling the main looper for 2000 ms lets the exit hint lapse, so the second press acts as
        // a first one and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedTokenIsSentAgain() throws Exception {
        // The server goes down before the main screen starts, so every section request and the
        // token upload are refused.
        MainActivity main = mainController(() -> server.setDown(true)).get();
        waitFor(() -> server.refused() >= 7);   // the six sections and the token
        Thread.sleep(500);                       // the token's refusal reaches the app
        server.setDown(false);
        // Once the server is back, the token is handed to FcmTokenUpdater directly, and the test
        // waits until the server holds that token.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        new FcmTokenUpdater(main).onComplete(token);
        waitFor(() -> token.getResult().equals(server.fcm(MOBILE)));
    }

    /** The main screen the splash starts (after atStart runs), under a controller so a test can leave and return to it. */
    static ActivityController<MainActivity> mainController(Runnable atStart) throws Exception {
        // The order is fixed: sign in, start from the splash, wait for the intent it starts, run
        // atStart, and only then create the main screen, so whatever atStart changes is in place
        // when that screen is created.
        signIn();
        SplashActivity splash = startApp();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        atStart.run();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * True only once the slider and all five strips report loaded.
     */
    static boolean loaded(MainActivity main) {
        return main.sliderLoaded && main.mostDiscountLoaded && main.mostSoldLoaded && main.mostSeenLoaded
                && main.mostRandomLoaded && main.yourSeenLoaded;
    }

    private static void assertVisible(MainActivity main, int... ids) {
        for (int id : ids) assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
    }

    /** Clicks the view and returns the intent the app started. */
    static Intent tap(android.app.Activity main, View view) {
        // The assertion below fails the test if the tap started nothing.
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }
}
