/*
 * Tests the used-oil sale screen and the in-app web page, starting each test from a signed-in
 * MainActivity. The sale tests check price, countdown and total against server data, the request
 * sent after the confirm dialogs, and the one-hour cutoff; saleWithMinutesLeft sets up the cutoff
 * by shifting the default time zone, and restoreZone puts the zone back after each test. The web
 * tests check the terms page, its progress bar, back navigation through page history, and the
 * handing of non-web schemes to other apps.
 */
package ir.oilca.app;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import activity.BuySludgeActivity;
import activity.MainActivity;
import activity.WebActivity;
import cn.iwgang.countdownview.CountdownView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static ir.oilca.app.ProfileContactTest.dialogOfType;
import static ir.oilca.app.ProfileContactTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SludgeWebTest extends AppTest {
    /**
     * Milliseconds per minute and per day, used for the countdown tolerance and the zone
     * arithmetic.
     */
    static final long MINUTE = 60_000, DAY = 24 * 60 * MINUTE;
    /**
     * Read when JUnit creates the instance for each test, before any test changes it, so
     * restoreZone can put it back.
     */
    final TimeZone zone = TimeZone.getDefault();
    MainActivity main;

    @Before
    public void openMain() throws Exception {
        main = signedIn();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void usedOilSaleShowsPriceCountdownTotalAndSendsTheRequest() {
        main.findViewById(R.id.layoutSludge).performClick();
        BuySludgeActivity sale = next(main, BuySludgeActivity.class);
        assertEquals("12,000 تومان", text(sale, R.id.txtUnitPrice));
        // The countdown should run to the start of 2030-12-31 in the device's zone; the one-minute
        // tolerance covers the time between building the view and reading the clock here.
        long left = LocalDate.parse("2030-12-31").atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis();
        long shown = ((CountdownView) sale.findViewById(R.id.CountDown)).getRemainTime();
        assertTrue(shown + " vs " + left, Math.abs(shown - left) < MINUTE);
        ((Spinner) sale.findViewById(R.id.spnStore)).setSelection(1);
        ((Spinner) sale.findViewById(R.id.spnCount)).setSelection(2);
        // Count index 2 is the third entry, 3, so the total is 3 × 12,000 = 36,000; waitFor lets
        // the spinner callbacks run before the text is read.
        waitFor(() -> text(sale, R.id.txtFinal).equals("36,000 تومان"));
        assertEquals(List.of("تعویض روغن نقش جهان"), texts(sale.findViewById(R.id.spnStore)));
        failCalls(1);   // refused: the error shows and the screen stays
        sale.findViewById(R.id.btnRequest).performClick();
        // In this warning the cancel_button is the one that goes ahead: the request is sent and
        // the error dialog follows.
        tap(dialogOfType(SweetAlertDialog.WARNING_TYPE), cn.pedant.SweetAlert.R.id.cancel_button);
        tap(dialogOfType(SweetAlertDialog.ERROR_TYPE), cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(sale.isFinishing());
        failCalls(0);
        sale.findViewById(R.id.btnRequest).performClick();
        tap(dialogOfType(SweetAlertDialog.WARNING_TYPE), cn.pedant.SweetAlert.R.id.cancel_button);
        tap(dialogOfType(SweetAlertDialog.SUCCESS_TYPE), cn.pedant.SweetAlert.R.id.confirm_button);
        List<JsonObject> sent = server.sludgeRequests();
        // The newest recorded request is the one sent after failCalls(0).
        JsonObject request = sent.get(sent.size() - 1);
        // Store 12, count 3 and unit price 12000 must match the selections and the shown price.
        assertEquals(List.of(12, 3, 12000), List.of(request.get("store_id").getAsInt(), request.get("count").getAsInt(),
                request.get("price").getAsInt()));
        assertTrue(sale.isFinishing());
    }

    @Test
    public void priceCountsAsExpiredWithLessThanAnHourLeft() {
        // With 61 minutes left the request button is shown; with 59 the screen counts the price as
        // expired, so the cutoff lies at one hour.
        BuySludgeActivity open = saleWithMinutesLeft(61);
        assertEquals(View.VISIBLE, open.findViewById(R.id.btnRequest).getVisibility());
        BuySludgeActivity expired = saleWithMinutesLeft(59);
        assertTrue(text(expired, R.id.textView2).startsWith("اعتبار قیمت منقضی شده است"));
        for (int id : new int[]{R.id.CountDown, R.id.btnRequest, R.id.layoutBarrel, R.id.layoutStore, R.id.txtFinal})
            assertEquals(View.GONE, expired.findViewById(id).getVisibility());
    }

    @Test
    public void termsPageLoadsWithProgressAndBackWalksThePageHistoryFirst() {
        WebActivity web = ProfileContactTest.fromDrawer(main, 70, WebActivity.class);
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://store.example/home/terms", page.getLastLoadedUrl());
        assertEquals("قوانین و مقررات", text(web, R.id.txtTitle));
        WebViewClient client = page.getWebViewClient();
        // Robolectric's WebView loads nothing, so the client callbacks are called by hand to drive
        // the progress bar.
        client.onPageStarted(web.webView, page.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        client.onPageFinished(web.webView, page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.progressBar.getVisibility());
        // Two history entries let the first back press go back a page instead of closing.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("https://store.example/home/about");
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The shadow's goBack left no earlier page, so this press closes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void appSchemeLinksAreHandedToOtherAppsAndOtherLinksLoad() {
        // Each app-scheme link must go out as ACTION_VIEW carrying the exact link, and the web
        // screen then closes.
        for (String link : new String[]{"oilca://payment?Status=OK&Authority=123456&Invoice_Id=1001",
                "tg://resolve?domain=oilca", "bazaar://details?id=ir.oilca.app", "market://details?id=ir.oilca.app"}) {
            WebActivity web = web(link);
            Intent sent = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(link, sent.getDataString());
            assertTrue(web.isFinishing());
        }
        WebActivity web = web("store.example/home/about");
        assertEquals("http://store.example/home/about", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    /** The used-oil screen with the device clock set so that the server's price date begins in that many minutes. */
    private static BuySludgeActivity saleWithMinutesLeft(long minutes) {
        // midnight is the local time of day wanted now, `minutes` before the day ends; for 59
        // minutes that is 82,860,000 ms, or 23:01.
        long now = System.currentTimeMillis(), midnight = DAY - minutes * MINUTE;
        // Shifts the target minus the UTC time of day into -12h..+12h so it is a valid zone
        // offset. Example: at 10:00 UTC the raw 13:01 wraps to -10:59, making local time 23:01 of
        // the day before.
        long offset = Math.floorMod(midnight - now % DAY + DAY / 2, DAY) - DAY / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        // The price date is the day after the local date, so it begins exactly `minutes` from now.
        MyApp.sludgeDate = LocalDate.ofEpochDay((now + offset) / DAY + 1).toString();
        return Robolectric.buildActivity(BuySludgeActivity.class).setup().get();
    }

    private WebActivity web(String link) {
        // The link goes in the "URL" extra, which WebActivity reads when it is created.
        return Robolectric.buildActivity(WebActivity.class, new Intent(main, WebActivity.class).putExtra("URL", link))
                .setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
