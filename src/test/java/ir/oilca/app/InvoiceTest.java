/*
 * Drives the invoice screens against the test server. An order placed through the cart shows up as
 * a list row with its number, due date, status and total. The row's pay button hands the invoice
 * to the payment gateway URL, and its detail icon opens a screen whose lines lead on to the
 * product. A second test makes calls fail in each of two ways and checks that both the list and
 * the details end in their failed state. The tests place orders, so the server is stopped after
 * each one.
 */
package ir.oilca.app;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import activity.InvoiceDetailsActivity;
import activity.InvoiceListActivity;
import activity.MainActivity;
import activity.ProductDetailsActivity;
import model.entity.BaseProduct;

import static ir.oilca.app.CartOrderTest.addToCart;
import static ir.oilca.app.CartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends AppTest {
    /** A fresh seeded server for every test: the tests place orders. */
    @After
    public void freshServer() {
        stopServer();
    }

    @Test
    public void invoicesListPayAndDetails() throws Exception {
        MainActivity main = signedIn();
        // Drawer item 20 opens the invoice list; with no orders yet it must show the empty-list
        // text.
        main.drawer.setSelection(20, true);
        InvoiceListActivity list = loaded(next(main, InvoiceListActivity.class));
        assertEquals(View.VISIBLE, list.emptyListText.getVisibility());

        // Two cartons of engine oil ordered for online payment from the first store.
        addToCart(CartOrderTest.ENGINE, 2);
        // Only the digits of the order response are kept; the row and the gateway URL must show
        // them as the invoice number.
        String invoice = post("Shopping/Order", "store_id", "11", "payType_id", "2").replaceAll("\\D", "");
        // A new list screen is built because the first one loaded before the order existed.
        list = loaded(Robolectric.buildActivity(InvoiceListActivity.class, new Intent(main, InvoiceListActivity.class)).setup().get());
        // The expected total works out as 6,840,000 for the goods, plus 615,600 tax, giving
        // 7,455,600, then 7,505,600 with delivery.
        View invoiceRow = row(list.recyclerView, 0);
        // 855,000 × 4 × 2 + 9% tax + 50,000 delivery.
        assertEquals("[شماره سفارش, " + invoice + ", تاریخ, " + java.time.LocalDate.now().plusDays(2)
                + ", وضعیت, در انتظار پرداخت, مبلغ, 7,505,600 تومان, پرداخت]", texts(invoiceRow).toString());

        invoiceRow.findViewById(R.id.txtPay).performClick();
        Intent gateway = shadowOf(list).getNextStartedActivity();
        // The pay tap must start an intent whose data is this invoice's gateway URL, and the list
        // then closes itself.
        assertEquals(MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoice + "?ismobile=true", gateway.getDataString());
        assertTrue(list.isFinishing());

        invoiceRow.findViewById(R.id.imgDetail).performClick();
        InvoiceDetailsActivity details = next(list, InvoiceDetailsActivity.class);
        // The header fields are compared as soon as the details screen exists, before its lines
        // have loaded.
        assertEquals("در انتظار پرداخت|پرداخت آنلاین|7,505,600 تومان|خیابان چهارباغ، پلاک ۱۲ - فروشگاه روغن سپاهان",
                String.join("|", details.statusText.getText(), details.paymentTypeText.getText(),
                        details.priceText.getText(), details.addressText.getText()));
        // The first line is read only after the preloader has gone; its total is the 6,840,000
        // goods price, without tax or delivery.
        waitFor(() -> details.preloader.getVisibility() == View.GONE);
        View line = row(details.recyclerView, 0);
        String lineText = texts(line).toString();
        assertTrue(lineText, lineText.contains("روغن موتور بهران سوپر پیشتاز 10W-40") && lineText.contains("قیمت کل: 6,840,000 تومان"));

        // Tapping a line must open that product's details with its id and ProductType extras.
        line.performClick();
        Intent product = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("id", 0));
        assertEquals(BaseProduct.ProductType.OilEngine, product.getSerializableExtra("ProductType"));
    }

    @Test
    public void failedListOrDetailsShowTheError() throws Exception {
        MainActivity main = signedIn();
        addToCart(CartOrderTest.ENGINE, 1);
        post("Shopping/Order", "store_id", "11", "payType_id", "2");
        InvoiceListActivity list = loaded(Robolectric.buildActivity(InvoiceListActivity.class, new Intent(main, InvoiceListActivity.class)).setup().get());
        row(list.recyclerView, 0).findViewById(R.id.imgDetail).performClick();
        // The details intent is taken once from the working list and reused to rebuild the details
        // screen under each failure way.
        Intent details = shadowOf(list).getNextStartedActivity();
        for (int way = 1; way <= 2; way++) {
            // For each of the two failure ways, a fresh list and a fresh details screen are built
            // and each must reach its failed state.
            failCalls(way);
            failed(Robolectric.buildActivity(InvoiceListActivity.class, new Intent(main, InvoiceListActivity.class)).setup().get().preloader);
            failed(Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get().preloader);
            // Each way is undone with 0 before the next one starts.
            failCalls(0);
        }
    }

    /**
     * Returns the list once its preloader has hidden, which the tests take as its request having
     * finished.
     */
    static InvoiceListActivity loaded(InvoiceListActivity list) {
        waitFor(() -> list.preloader.getVisibility() == View.GONE);
        return list;
    }
}
