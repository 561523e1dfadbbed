/*
 * Checks the product details screen for every product type: the fields it shows, its image being
 * cached under its file name, a visit being recorded once per opening, and the heart toggling the
 * server's favourites. It also checks that failed loads reach the failed state, and that the
 * add-to-cart sheet recomputes its price figures from the picker count. After adding, the sheet's
 * confirm dialog either continues shopping or opens the cart. Helpers open details the way a
 * main-screen product does, read the sheet's six figures, and add two of a product through the
 * sheet.
 */
package ir.oilca.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.travijuu.numberpicker.library.NumberPicker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.ShoppingCartActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import model.entity.BaseProduct.ProductType;

import static ir.oilca.app.ProductListTest.FIRST;
import static ir.oilca.app.ProductListTest.isFavorite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends AppTest {
    /** Per type (ProductType order): a field only that type's details show for its first product. */
    static final String[] FIELDS = {"10W-40", "HLP 68", "دستی", "250 میلی‌لیتر", "500 گرم", "300 میلی‌لیتر",
            "سوپاپ یک‌طرفه", "SF-7201", "کربن فعال", "بنزین", "چهار کارتن روغن موتور بهران سوپر پیشتاز با یک فیلتر روغن هدیه"};

    /** Opens the details as a main-screen product does (ProductOpenClick's extras). */
    static ProductDetailsActivity details(MainActivity main, ProductType type, int id) {
        // Details are opened with the id and ProductType extras; the screen counts as loaded once
        // its scroll view is visible.
        main.startActivity(new Intent(main, ProductDetailsActivity.class).putExtra("id", id).putExtra("ProductType", type));
        ProductDetailsActivity details = next(main, ProductDetailsActivity.class);
        waitFor(() -> details.scrollView.getVisibility() == View.VISIBLE);
        return details;
    }

    static int seen(ProductType type, int id) throws Exception {
        // Asks the server for the product by type name and Id and reads its TotalSeen visit count.
        return new JSONObject(post("Product/" + type.name(), "Id", "" + id)).getInt("TotalSeen");
    }

    @Test
    public void everyTypeShowsItsFieldsImageRecordsTheVisitAndTogglesTheHeart() throws Exception {
        MainActivity main = signedIn();
        for (ProductType type : ProductType.values()) {
            // i indexes FIELDS, FIRST and the image names by type ordinal; before is the visit
            // count taken before this opening.
            int i = type.ordinal(), before = seen(type, FIRST[i]);
            // An image named with a folder is kept under its file name.
            server.setProduct(type.getValue(), FIRST[i], "Image", "2024/" + ProductListTest.IMAGES[i] + "-1.png");
            ProductDetailsActivity details = details(main, type, FIRST[i]);
            assertTrue(type + " " + texts(details.scrollView), texts(details.scrollView).contains(FIELDS[i]));
            // Of the four filter kinds, only FilterGas shows the oil-type row.
            if (type.name().startsWith("Filter"))
                assertEquals(type == ProductType.FilterGas, details.oilTypeRow.getVisibility() == View.VISIBLE);
            // The image named with a folder must be saved directly under imageDirectory by its
            // file name.
            waitFor(() -> new File(MyApp.imageDirectory + ProductListTest.IMAGES[i] + "-1.png").exists());
            // The image name is then set back without the folder.
            server.setProduct(type.getValue(), FIRST[i], "Image", ProductListTest.IMAGES[i] + "-1.png");
            assertEquals(View.VISIBLE, details.productImage.getVisibility());
            // Opening the details must raise the visit count by exactly one; the checked exception
            // from seen is rethrown unchecked because the wait condition cannot throw it.
            waitFor(() -> {
                try {
                    return seen(type, FIRST[i]) == before + 1;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // The first tap plays the like animation and adds a favourite; the second tap removes
            // it, each checked against the server's favourite list.
            details.likeImage.performClick();
            assertEquals(View.VISIBLE, details.likeAnimation.getVisibility());
            waitFor(() -> isFavorite(type.getValue(), FIRST[i]));
            details.likeImage.performClick();
            waitFor(() -> !isFavorite(type.getValue(), FIRST[i]));
        }
    }

    @Test
    public void failedLoadShowsTheError() throws Exception {
        MainActivity main = signedIn();
        // Under each of the two failure ways, opening engine oil 1's details must reach the failed
        // state.
        for (int way = 1; way <= 2; way++) {
            failCalls(way);
            main.startActivity(new Intent(main, ProductDetailsActivity.class).putExtra("id", 1).putExtra("ProductType", ProductType.OilEngine));
            failed(next(main, ProductDetailsActivity.class).preloaderAnimation);
            failCalls(0);
        }
    }

    /** The sheet's price figures: unit, unit before discount, box, final, final before discount, profit. */
    static List<String> figures(Dialog sheet) {
        // A hidden text view is recorded as "-", so the list shows which figures the sheet
        // displays as well as their values.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.txtUnitPrice, R.id.txtUnitOldPrice, R.id.txtBoxPrice, R.id.txtFinalPrice,
                R.id.txtFinalOldPrice, R.id.txtProfit}) {
            TextView text = sheet.findViewById(id);
            out.add(text.isShown() ? text.getText().toString() : "-");
        }
        return out;
    }

    static void increment(Dialog sheet) {
        // Taps the picker's increment button, which raises the count by one.
        sheet.findViewById(R.id.number_picker).findViewById(com.travijuu.numberpicker.library.R.id.increment).performClick();
    }

    /** Adds two of engine oil 1 through the sheet and returns the dialog that confirms it. */
    static SweetAlertDialog addTwo(ProductDetailsActivity details) {
        // The sheet starts at a count of 1, so one increment makes it 2 before adding.
        details.addButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        increment(sheet);
        sheet.findViewById(R.id.btnAddToCartDialog).performClick();
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The same SweetAlertDialog is returned once it has turned into SUCCESS_TYPE after the
        // request.
        waitFor(() -> done.getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        return done;
    }

    @Test
    public void addToCartSheetFollowsTheCountThenAddsAndContinuesOrOpensTheCart() throws Exception {
        MainActivity main = signedIn();
        ProductDetailsActivity details = details(main, ProductType.OilEngine, 1);
        details.addButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker picker = sheet.findViewById(R.id.number_picker);
        // The picker allows counts from 1 to 40 and starts at 1.
        assertEquals(List.of(1, 40, 1), List.of(picker.getMin(), picker.getMax(), picker.getValue()));
        // At count 1 the unit is 855,000 (950,000 before discount), and a box of four is 855,000 ×
        // 4 = 3,420,000. The final price is 3,420,000 against 3,800,000 undiscounted, so the
        // profit is 380,000.
        assertEquals(List.of("855,000 تومان", "950,000 تومان", "3,420,000 تومان", "3,420,000 تومان", "3,800,000 تومان",
                "380,000 تومان"), figures(sheet));
        increment(sheet);
        // At count 2 the unit and box figures stay the same, while the final doubles to 6,840,000,
        // the undiscounted total to 7,600,000 and the profit to 760,000.
        assertEquals(List.of("855,000 تومان", "950,000 تومان", "3,420,000 تومان", "6,840,000 تومان", "7,600,000 تومان",
                "760,000 تومان"), figures(sheet));
        // Cancelling adds nothing, so the cart below holds only what addTwo adds.
        sheet.cancel();

        SweetAlertDialog done = addTwo(details);
        // The cart line records price 101 of product 1 of type 1.
        assertTrue(post("Shopping/CartList").contains("\"Price_Id\":101,\"Product_Id\":1,\"ProductType_Id\":1"));
        done.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();   // continue shopping
        // Continuing closes the details screen.
        waitFor(details::isFinishing);

        ProductDetailsActivity other = details(main, ProductType.OilEngine, 1);
        // A second addTwo of the same product, then view cart, which must open the cart screen.
        addTwo(other).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();   // view cart
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // The count reaches 2 + 2 = 4 after the two adds.
        assertTrue(post("Shopping/CartList").contains("\"Count\":4"));
    }

    @Test
    public void sheetWithoutDiscountOrBoxShowsOnlyTheCountedPriceAndUnavailableCannotBeAdded() throws Exception {
        MainActivity main = signedIn();
        ProductDetailsActivity details = details(main, ProductType.FilterOil, 2);
        details.addButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        increment(sheet);
        // Filter 2 has no discount or box, so only the unit price of 90,000 and the final price of
        // 90,000 × 2 = 180,000 are shown.
        assertEquals(List.of("90,000 تومان", "-", "-", "180,000 تومان", "-", "-"), figures(sheet));
        assertEquals("عدد", ((TextView) sheet.findViewById(R.id.txtOrderUnit)).getText().toString());
        assertFalse(sheet.findViewById(R.id.grpCountOnPack).isShown());
        // Engine oil 3's details keep the add button disabled.
        assertFalse(details(main, ProductType.OilEngine, 3).addButton.isEnabled());
    }
}
