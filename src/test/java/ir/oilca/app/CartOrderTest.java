/*
 * Drives the cart, order and payment-return screens end to end against the seeded server. Each
 * test signs in, fills the cart with direct server posts, opens the screens by clicking through
 * from the main screen, and then checks the totals and dialogs shown and what the server recorded.
 * The helpers build on one another: openOrder calls openCart, which calls signIn and addToCart,
 * and each screen reached is waited on until its loading view hides. Dialog buttons are pressed on
 * the latest dialog shown, so each helper acts on whatever dialog the preceding click opened.
 */
package ir.oilca.app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.leinardi.android.speeddial.FabWithLabelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import activity.CallBackActivity;
import activity.MainActivity;
import activity.OrderActivity;
import activity.ShoppingCartActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ui.address.AddressView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartOrderTest extends AppTest {
    /** Price ids of the seeded products: engine oil (950,000 −10% = 855,000, 4 a pack), gear oil, a supplement. */
    static final String ENGINE = "1:101", GEAR = "3:301", SUPPLEMENT = "6:601";

    /** A fresh seeded server for every test: the tests change its cart, invoices and settings. */
    @After
    public void freshServer() {
        // Stopping here leaves the shared server null, so the next test's setup starts a newly
        // seeded one instead of reusing the changed cart, invoices and settings.
        stopServer();
    }

    @Test
    public void cartShowsTotalOpensOrderRemovesAndClears() throws Exception {
        // Both the engine oil and the gear oil are put in the cart through the server before the
        // app is started.
        ShoppingCartActivity cart = openCart(ENGINE, GEAR);
        // Gear oil sold out after it was added: it is listed but not counted (855,000 × 4 × 1).
        server.setProduct(3, 1, "IsAvailable", false);
        // A change made on the server shows only after a new screen fetches the cart again.
        cart = reopen(cart);
        assertEquals(2, cart.cartRecycler.getAdapter().getItemCount());
        assertEquals("3,420,000 تومان", cart.finalPriceText.getText().toString());

        // The footer leads to the order screen and closes the cart behind it.
        cart.footer.performClick();
        assertTrue(cart.isFinishing());
        next(cart, OrderActivity.class);

        cart = reopen(cart);
        // Row 0 is the engine oil. After it is removed, the one row left is the unavailable gear
        // oil, so the total drops to 0 and the footer hides.
        row(cart.cartRecycler, 0).findViewById(R.id.txtDelete).performClick();
        yes();
        // An effectively final copy is needed for the lambdas, because cart is reassigned above.
        ShoppingCartActivity shown = cart;
        waitFor(() -> shown.cartRecycler.getAdapter().getItemCount() == 1);
        assertEquals("0 تومان", cart.finalPriceText.getText().toString());
        assertEquals(View.GONE, cart.footer.getVisibility());

        cart.speedDial.getMainFab().performClick();
        assertTrue(cart.speedDial.isOpen());
        // With the speed dial open, Back only closes the dial and keeps the screen.
        cart.onBackPressed();
        assertFalse(cart.speedDial.isOpen());
        assertFalse(cart.isFinishing());

        // The clear-all action sits in the speed dial, and confirming it empties the cart.
        cart.speedDial.getMainFab().performClick();
        ((FabWithLabelView) cart.speedDial.findViewById(R.id.fab_Price_DESC)).getFab().performClick();
        yes();
        waitFor(() -> {
            // Each poll moves the main looper's clock on by half a second, so tasks posted with a
            // delay run before the empty view is checked.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shown.emptyCartGroup.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, cart.footer.getVisibility());
        // The cart on the server must be empty as well, not only the screen.
        assertEquals("[]", post("Shopping/CartList"));
    }

    @Test
    public void orderTotalsStoresAndOnlinePayment() throws Exception {
        OrderActivity order = openOrder(ENGINE);
        // The seeded manager has two addresses, and the first one is ticked by default.
        assertEquals(2, order.addressContainer.getChildCount());
        assertTrue(((AddressView) order.addressContainer.getChildAt(0)).checkBox.isChecked());
        // 950,000 × 4; discount 10%; tax 9% of 3,420,000; the first store's delivery 50,000.
        assertEquals("3,800,000 تومان|380,000 تومان|% 9|307,800 تومان|50,000 تومان|3,777,800 تومان", totals(order));

        ((AddressView) order.addressContainer.getChildAt(1)).rootLayout.performClick();
        // Choosing the second address unticks the first and sets delivery to 80,000, so the final
        // amount becomes 3,420,000 + 307,800 + 80,000 = 3,807,800.
        assertFalse(((AddressView) order.addressContainer.getChildAt(0)).checkBox.isChecked());
        assertEquals("80,000 تومان", order.deliveryText.getText().toString());
        assertEquals("3,807,800 تومان", order.finalAmountText.getText().toString());

        // The order number read from the success dialog is the invoice that the gateway link must
        // carry.
        String invoice = submit(order);
        // For an online order, confirming the success dialog opens the gateway as a VIEW intent
        // and finishes the screen.
        confirm();
        Intent gateway = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertEquals(MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoice + "?ismobile=true", gateway.getDataString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void paymentReturnShowsResult() throws Exception {
        signIn();
        addToCart(ENGINE, 1);
        // An online order (pay type 2) for store 11 is placed directly on the server. Stripping
        // every non-digit from the reply leaves the invoice number.
        String invoice = post("Shopping/Order", "store_id", "11", "payType_id", "2").replaceAll("\\D", "");
        // Both gateway outcomes are checked in turn: a failed payment first, then a paid one.
        for (boolean paid : new boolean[]{false, true}) {
            server.setPaid(paid);
            // Redirects are not followed, so the Location header, which holds the link back into
            // the app, can be read.
            Response reply = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder()
                    .url(MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoice + "?ismobile=true").build()).execute();
            // A browsable VIEW intent for that link must resolve to the callback screen through
            // the manifest, as it would when a browser opens it.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(reply.header("Location")));
            link.addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals(CallBackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(link, 0).activityInfo.name);
            // The screen is built from the same link, and the checks below compare its invoice and
            // authority fields with the link's values.
            CallBackActivity back = Robolectric.buildActivity(CallBackActivity.class, link).setup().get();
            TextView title = back.findViewById(R.id.txtTitle);
            assertEquals(paid ? "پرداخت شما با موفقیت انجام شد." : "متاسفانه پرداخت شما ناموفق بود.", title.getText().toString());
            assertEquals(back.getResources().getColor(paid ? R.color.md_green_800 : R.color.colorRed), title.getCurrentTextColor());
            assertEquals(invoice, ((TextView) back.findViewById(R.id.txtInvoice)).getText().toString());
            assertEquals(Uri.parse(reply.header("Location")).getQueryParameter("Authority"),
                    ((TextView) back.findViewById(R.id.txtAuthority)).getText().toString());
            LottieAnimationView animation = back.animation;
            // The animation loads asynchronously, so the test waits for its composition before
            // checking its name.
            waitFor(() -> animation.getComposition() != null);
            assertTrue(animation.getComposition().toString().contains(paid ? "pay_success" : "pay_fail"));
        }
        // A link without a status shows the failure.
        CallBackActivity bare = Robolectric.buildActivity(CallBackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("oilca://payment?Invoice_Id=" + invoice))).setup().get();
        assertEquals("متاسفانه پرداخت شما ناموفق بود.", ((TextView) bare.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void failedCartLoadOrClearShowsTheError() throws Exception {
        ShoppingCartActivity cart = openCart(ENGINE);
        // Way 1 makes the server answer 500, and way 2 points the app at a port where nothing
        // answers. Both must end in the error alert.
        for (int way = 1; way <= 2; way++) {
            failCalls(way);
            // A newly opened cart screen cannot load here, so its loading view must hide and the
            // error alert must appear.
            failed(Robolectric.buildActivity(ShoppingCartActivity.class, new Intent(cart, ShoppingCartActivity.class)).setup().get().preloader);
            failCalls(0);
            // Calls work while this screen loads and fail again before the clear-all, so only the
            // clear meets the failure.
            ShoppingCartActivity shown = reopen(cart);
            failCalls(way);
            shown.speedDial.getMainFab().performClick();
            ((FabWithLabelView) shown.speedDial.findViewById(R.id.fab_Price_DESC)).getFab().performClick();
            yes();
            // For a failed clear, the screen's delete progress view is the one waited on.
            failed(shown.deleteBubble);
            failCalls(0);
        }
        // Neither failed clear reached the server, so the single engine oil is still in the cart.
        assertEquals(1, reopen(cart).cartRecycler.getAdapter().getItemCount());
    }

    // ---- the rules under the jobs ----

    @Test
    public void cartOfUnavailableOrNoItemsHidesFooter() throws Exception {
        // An empty cart shows its empty view and no footer.
        ShoppingCartActivity cart = openCart();
        assertEquals(View.VISIBLE, cart.emptyCartGroup.getVisibility());
        assertEquals(View.GONE, cart.footer.getVisibility());

        // Two gear oils that become unavailable still make one listed row but add nothing, so the
        // total is 0 and the footer stays hidden.
        addToCart(GEAR, 2);
        server.setProduct(3, 1, "IsAvailable", false);
        cart = reopen(cart);
        assertEquals(1, cart.cartRecycler.getAdapter().getItemCount());
        assertEquals("0 تومان", cart.finalPriceText.getText().toString());
        assertEquals(View.GONE, cart.footer.getVisibility());
    }

    @Test
    public void taxIsRoundedUpAndNoDiscountIsHidden() throws Exception {
        // Setting price and new price equal means no discount, so the discount row is hidden and
        // totals leaves it out, giving five parts instead of six.
        server.setProduct(6, 1, "Price", 1111);
        server.setProduct(6, 1, "NewPrice", 1111);
        // The final 51,211 is 1,111 + 100 + 50,000, with the tax rounded up to a whole amount.
        OrderActivity order = openOrder(SUPPLEMENT);
        // 9% of 1,111 is 99.99.
        assertEquals("1,111 تومان|% 9|100 تومان|50,000 تومان|51,211 تومان", totals(order));
    }

    @Test
    public void payTypeSentFollowsChoiceAndServer() throws Exception {
        OrderActivity order = openOrder(ENGINE);
        // With POS chosen, confirming the success dialog starts no gateway but still closes the
        // screen, and the server's invoice list then holds the POS payment text.
        order.posGroup.performClick();
        submit(order);
        confirm();
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(order.isFinishing());
        assertTrue(post("Shopping/InvoiceList").contains("کارتخوان"));

        // Online payment switched off: the choice is hidden and POS is sent.
        server.setSetting("OnlinePayment", false);
        // With online payment switched off on the server before the screen opens, the screen hides
        // the online choice and preselects POS.
        order = openOrder(ENGINE);
        assertEquals(View.GONE, order.zarinPalGroup.getVisibility());
        assertTrue(order.posRadio.isChecked());
        submit(order); // the stand-in refuses online orders now, so success means POS (1) was sent

        // Switched off while the screen was open: the online order fails.
        server.setSetting("OnlinePayment", true);
        order = openOrder(ENGINE);
        // The setting changes after the screen has read it, so the screen still sends an online
        // order, which the server now refuses.
        server.setSetting("OnlinePayment", false);
        order.payButton.performClick();
        Dialog failure = ShadowDialog.getLatestDialog();
        // The failure is recognised by a word in the latest dialog's texts rather than by its
        // alert type.
        waitFor(() -> texts(failure.getWindow().getDecorView()).toString().contains("خطایی"));
        // Confirming the error alert also finishes the order screen.
        confirm();
        assertTrue(order.isFinishing());
    }

    // ---- helpers ----

    /** Signs in, puts one of each item in the cart through the server and opens it from the main screen. */
    ShoppingCartActivity openCart(String... items) throws Exception {
        // Items are added on the server before the app starts, so the status check at start-up
        // already finds them.
        signIn();
        for (String item : items) addToCart(item, 1);
        MainActivity main = next(startApp(), MainActivity.class);
        main.findViewById(R.id.ic_ShoppingCart).performClick();
        return loaded(next(main, ShoppingCartActivity.class));
    }

    /** The cart screen opened again (it loads the cart on creation). */
    static ShoppingCartActivity reopen(ShoppingCartActivity cart) {
        // A new screen is built from an intent of the old one, and the old instance is left as it
        // is, so callers must go on with the returned screen.
        return loaded(Robolectric.buildActivity(ShoppingCartActivity.class, new Intent(cart, ShoppingCartActivity.class)).setup().get());
    }

    static ShoppingCartActivity loaded(ShoppingCartActivity cart) {
        // The loading view hides once the cart call has answered, whether it worked or failed.
        waitFor(() -> cart.preloader.getVisibility() == View.GONE);
        return cart;
    }

    OrderActivity openOrder(String... items) throws Exception {
        ShoppingCartActivity cart = openCart(items);
        // openOrder needs at least one available item, since the footer is hidden otherwise.
        cart.footer.performClick();
        return next(cart, OrderActivity.class);
    }

    /** Submits the order and returns the number the success dialog shows. */
    static String submit(OrderActivity order) {
        order.payButton.performClick();
        // The latest dialog after the click is the one the order result appears in. The wait
        // re-reads its texts until the order-number label is followed by digits.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The matcher starts on empty input and is reset with the dialog's current texts on each
        // poll. group(1) is still valid after the wait because the last find succeeded.
        Matcher number = Pattern.compile("شماره سفارش : (\\d+)").matcher("");
        waitFor(() -> number.reset(texts(dialog.getWindow().getDecorView()).toString()).find());
        return number.group(1);
    }

    /** The order screen's amounts as shown (the discount only while its row is), joined with "|". */
    static String totals(OrderActivity order) {
        StringBuilder out = new StringBuilder(order.priceText.getText());
        // The discount is appended only while its row is visible, so the string's part count shows
        // whether a discount applied.
        if (order.discountGroup.getVisibility() == View.VISIBLE) out.append('|').append(order.discountText.getText());
        for (TextView t : new TextView[]{order.taxText, order.taxPriceText, order.deliveryText, order.finalAmountText})
            out.append('|').append(t.getText());
        return out.toString();
    }

    /** A list row after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass, the list creates no view holders in the test and the
        // lookup below would return null. A 1080 by 1920 frame gives room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** "بله" of the latest confirm dialog (the app puts it on the cancel button). */
    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Puts count of the "type:price id" item in the signed-in manager's cart through the server. */
    static void addToCart(String item, int count) throws Exception {
        // The item string is split at the colon, so "1:101" sends productType_Id 1 and price_id
        // 101.
        post("Shopping/AddToCart", "productType_Id", item.split(":")[0], "price_id", item.split(":")[1], "count", "" + count);
    }
}
