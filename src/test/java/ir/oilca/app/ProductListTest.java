/*
 * Tests the product list screens for every type. Each list must show the type's texts and cache
 * the first image under its file name. Its heart must toggle server favourites, and a liked air
 * filter must appear in the favourites screen. A row tap must open the matching details. Other
 * tests cover retrying after a server error, each sort button, and the engine filter dialog and
 * EngineCatalog matching. A final test checks that an image that failed to save is fetched again
 * while a cached one is not. Shared tables hold, per type ordinal, the expected texts, image names
 * and first product Ids.
 */
package ir.oilca.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import activity.FavoriteActivity;
import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.ProductListActivity;
import app.list.EngineAdapter;
import app.oil.EngineCatalog;
import app.util.ViewUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;
import model.entity.BaseProduct.ProductType;
import model.entity.OilEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProductListTest extends AppTest {
    /** Per type (ProductType order): what the list shows of its products; its first product's image. */
    static final String[] SHOWN = {
            "روغن موتور بهران سوپر پیشتاز 10W-40|%10|950,000 تومان|855,000 تومان|ناموجود",
            "روغن هیدرولیک بهران 68|2,208,000 تومان", "واسکازین بهران 80W-90|202,400 تومان|ناموجود",
            "روغن ترمز بهران DOT4|90,250 تومان", "گریس نسوز بهران|153,000 تومان", "مکمل سوخت لیکومولی|512,000 تومان",
            "فیلتر روغن سرکان پژو 206|144,000 تومان", "فیلتر هوا سرکان سمند|195,300 تومان|ناموجود",
            "فیلتر کابین سرکان پژو 405|190,000 تومان", "فیلتر سوخت سرکان پژو 206|130,000 تومان",
            "بسته تعویض روغن بهران|3,432,000 تومان|ناموجود"};
    /**
     * Base names of each type's first product image, which is saved as the name plus "-1.png".
     */
    static final String[] IMAGES = {"engine", "hydraulic", "gear", "brake", "grace", "supplement", "filter-oil",
            "filter-air", "filter-cabin", "filter-gas", "promotion"};
    /** Per type: the Id of its first product (filters are numbered once across their four kinds). */
    static final int[] FIRST = {1, 1, 1, 1, 1, 1, 1, 3, 5, 7, 1};
    /**
     * The three engine oils in seed order; each one's position plus one is the digit sort writes
     * for it.
     */
    static final String[] ENGINES = {"روغن موتور بهران سوپر پیشتاز 10W-40", "روغن موتورسیکلت ایرانول 4T 20W-50",
            "روغن موتور دیزل توتال روبیا 15W-40"};

    /** Opens the list of the type at this ordinal as the main screen does: its menu row, or special packages. */
    static ProductListActivity open(MainActivity main, int ordinal) {
        // Ordinals 0 to 9 tap that child of the menu recycler, and any higher ordinal taps the
        // promotion layout.
        RecyclerView menu = main.findViewById(R.id.rcvMainMenu);
        (ordinal < 10 ? menu.getChildAt(ordinal) : main.findViewById(R.id.layoutPromotion)).performClick();
        return next(main, ProductListActivity.class);
    }

    static ProductListActivity loaded(ProductListActivity list) {
        // A list counts as loaded once its filter is applied and every adapter item has a child
        // view, so rows can be read by index.
        waitFor(() -> list.filterApplied && list.recyclerView.getChildCount() == list.adapter.getItemCount());
        return list;
    }

    static boolean isFavorite(int typeId, int id) {
        // Searches the raw favourite-list JSON for the Id followed directly by the type Id, so the
        // check depends on that key order.
        return post("Product/FavoriteList").contains("\"Product_Id\":" + id + ",\"ProductType_Id\":" + typeId);
    }

    @Test
    public void everyTypeListsItsProductsWithImagesOpensDetailsAndTogglesHearts() throws Exception {
        MainActivity main = signedIn();
        for (ProductType type : ProductType.values()) {
            int i = type.ordinal();
            // An image named with a folder is kept under its file name.
            server.setProduct(type.getValue(), FIRST[i], "Image", "2024/" + IMAGES[i] + "-1.png");
            ProductListActivity list = loaded(open(main, i));
            assertEquals(View.GONE, list.preloader.getVisibility());
            List<String> shown = texts(list.recyclerView);
            // Each pipe-separated part of this type's SHOWN entry must be one of the texts in the
            // rows.
            for (String text : SHOWN[i].split("\\|")) assertTrue(type + " " + shown, shown.contains(text));
            // The image named with a folder must be saved directly under imageDirectory by its
            // file name, and the name is then set back.
            waitFor(() -> new File(MyApp.imageDirectory + IMAGES[i] + "-1.png").exists());
            server.setProduct(type.getValue(), FIRST[i], "Image", IMAGES[i] + "-1.png");
            View row = list.recyclerView.getChildAt(0);
            // Liking the first row must add its product to the server's favourites.
            row.findViewById(R.id.imgLike).performClick();
            waitFor(() -> isFavorite(type.getValue(), FIRST[i]));
            if (type == ProductType.FilterAir) {   // a favourite of its own kind: listed, opens its details, heart kept
                FavoriteActivity favorites = FavoriteSearchTest.favorites(main);
                // The favourites screen must list exactly this one product. Tapping it opens its
                // details, and the list reopened afterwards still shows its heart tag set.
                waitFor(() -> favorites.recyclerView.getChildCount() == 1);
                assertTrue(texts(favorites.recyclerView).contains(SHOWN[i].split("\\|")[0]));
                favorites.recyclerView.getChildAt(0).performClick();
                assertEquals(List.of(type, FIRST[i]), opened(favorites));
                assertTrue(ViewUtils.isTagTrue(loaded(open(main, i)).recyclerView.getChildAt(0).findViewById(R.id.imgLike)));
            }
            // Unliking removes the favourite, and tapping the row must then open details of this
            // type and Id.
            row.findViewById(R.id.imgLike).performClick();
            waitFor(() -> !isFavorite(type.getValue(), FIRST[i]));
            row.performClick();
            assertEquals(List.of(type, FIRST[i]), opened(list));
        }
    }

    /** The type and Id of the details screen the activity opened. */
    static List<Object> opened(Activity from) {
        ProductDetailsActivity details = next(from, ProductDetailsActivity.class);
        // The opened details' own productType and productId are returned, so callers compare what
        // the screen received rather than the intent.
        return List.of(details.productType, details.productId);
    }

    @Test
    public void listOffersTryAgainAfterServerError() throws Exception {
        MainActivity main = signedIn();
        // Port 1 makes the brake list's request fail, so an error dialog must appear while the
        // preloader stays visible.
        MyApp.serverHost = "oilca.test:1";
        ProductListActivity list = open(main, 3);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(View.VISIBLE, list.preloader.getVisibility());
        // The host is pointed back at the test server before confirm is tapped; confirming
        // retries, and the brake list then shows its two products.
        MyApp.serverHost = "oilca.test:" + server.port();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(2, loaded(list).recyclerView.getChildCount());
    }

    /** Sorts through the sort dialog's button; the engines the list rows show, as "123" (seed order). */
    static String sort(ProductListActivity list, int button) {
        list.sortLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The adapter is read only after the dialog has closed.
        waitFor(() -> !dialog.isShowing());
        StringBuilder order = new StringBuilder();
        // Each adapter item becomes its 1-based place in ENGINES, so items in the order second,
        // first, third give "213".
        for (OilEngine engine : ((EngineAdapter) list.adapter).items) order.append(1 + List.of(ENGINES).indexOf(engine.FullName));
        // The first row on screen must show the engine the adapter puts first.
        assertEquals(ENGINES[order.charAt(0) - '1'], texts(list.recyclerView.getChildAt(0)).get(0));
        return order.toString();
    }

    @Test
    public void eachSortOrderReordersWithAvailableFirst() throws Exception {
        ProductListActivity list = loaded(open(signedIn(), 0));
        int[] buttons = {R.id.sort_fab_Price_ASC, R.id.sort_fab_Price_DESC, R.id.sort_fab_Discount,
                R.id.sort_fab_Favorite, R.id.sort_fab_Seen, R.id.sort_fab_Sell};
        // The expected order for each button, in the same order as buttons.
        String[] orders = {"213", "123", "123", "213", "213", "213"};
        for (int i = 0; i < buttons.length; i++) {
            // first the other order, so that each button has to change what is shown
            sort(list, orders[i].equals("123") ? R.id.sort_fab_Price_ASC : R.id.sort_fab_Price_DESC);
            // For the first button the expected order is "213", so price DESC is applied first and
            // gives "123", and price ASC must then change it to "213".
            assertEquals("button " + i, orders[i], sort(list, buttons[i]));
        }
    }

    static Dialog filterDialog(ProductListActivity list) {
        list.filterLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button count = dialog.findViewById(R.id.btnFilter);
        // The dialog is returned once its count button shows the "نمایش" count label, taken as its
        // choices having loaded.
        waitFor(() -> count.getText().toString().startsWith("نمایش"));
        return dialog;
    }

    @Test
    public void engineFilterOffersLoadedChoicesCountsAndKeepsThem() throws Exception {
        ProductListActivity list = loaded(open(signedIn(), 0));
        Dialog dialog = filterDialog(list);
        Spinner brand = dialog.findViewById(R.id.spnBrand);
        List<Object> brands = new ArrayList<>();
        for (int i = 0; i < brand.getCount(); i++) brands.add(brand.getItemAtPosition(i));
        // The brand spinner lists the all choice first, then the brands of the loaded engines.
        assertEquals(List.of("همه", "ایرانول", "بهران", "توتال"), brands);
        Button count = dialog.findViewById(R.id.btnFilter);
        // The count follows each choice: 3 engines, then 2 once the available switch is on, then 1
        // after brand 2, which is waited for.
        assertEquals("نمایش 3 محصول", count.getText().toString());
        ((Switch) dialog.findViewById(R.id.switchAvailable)).setChecked(true);
        assertEquals("نمایش 2 محصول", count.getText().toString());
        brand.setSelection(2);
        waitFor(() -> count.getText().toString().equals("نمایش 1 محصول"));
        // Applying leaves just the first engine, and reopening the dialog finds the switch and the
        // brand choice kept.
        count.performClick();
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        assertEquals(ENGINES[0], texts(list.recyclerView).get(0));
        Dialog again = filterDialog(list);
        assertTrue(((Switch) again.findViewById(R.id.switchAvailable)).isChecked());
        assertEquals(2, ((Spinner) again.findViewById(R.id.spnBrand)).getSelectedItemPosition());
    }

    static List<String> names(List<OilEngine> engines) {
        List<String> out = new ArrayList<>();
        for (OilEngine engine : engines) out.add(engine.FullName);
        return out;
    }

    @Test
    public void engineFilterMatchesCapacityByAmountAndUnitAndCombinesChoices() throws Exception {
        // The list's EngineCatalog holds choice lists built from the loaded engines, each starting
        // with the all choice at index 0.
        EngineCatalog catalog = loaded(open(signedIn(), 0)).productRequestSender;
        assertEquals("[همه, 4 لیتر, 1 لیتر, 20 لیتر]", catalog.capacities.toString());
        // The last argument indexes capacities; index 2 is "1 لیتر", which only the second engine
        // matches.
        assertEquals(List.of(ENGINES[1]), names(catalog.filter(false, 0, 0, 0, 0, 0, 0, 2)));
        // Indexes are looked up by value so the test does not depend on the lists' order.
        int heavy = catalog.vehicleTypes.indexOf("سنگین"), total = catalog.brands.indexOf("توتال");
        assertEquals(List.of(ENGINES[2]), names(catalog.filter(false, heavy, 0, 0, 0, 0, total, 0)));
        // true as the first argument together with heavy vehicles leaves nothing. Brand توتال with
        // capacity index 1, "4 لیتر", also leaves nothing, so both choices must hold at once.
        assertEquals(List.of(), catalog.filter(true, heavy, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of(), catalog.filter(false, 0, 0, 0, 0, 0, total, 1));
        // With every choice at 0, all three engines pass.
        assertEquals(3, catalog.filter(false, 0, 0, 0, 0, 0, 0, 0).size());
    }

    @Test
    public void imagesComeFromTheCacheAndAFailedOneIsTriedAgain() throws Exception {
        MainActivity main = signedIn();
        String cache = MyApp.imageDirectory;
        File image = new File(cache + "promotion-1.png");
        // A directory that does not exist makes saving fail, so the promotion image must still be
        // missing once downloading ends.
        MyApp.imageDirectory = cache + "missing/";   // the file can't be written
        ProductListActivity list = loaded(open(main, 10));
        waitFor(() -> MyApp.downloadingImages.isEmpty());
        assertFalse(image.exists());
        MyApp.imageDirectory = cache;
        // Rebinding the rows after the directory is restored makes the image be fetched again and
        // saved.
        list.adapter.notifyDataSetChanged();
        waitFor(image::exists);
        waitFor(() -> MyApp.downloadingImages.isEmpty());
        // The file's modified time is set to 1000 so that a second download would show as a
        // change. Reopening the list must neither queue the image nor touch the file.
        assertTrue(image.setLastModified(1000));
        loaded(open(main, 10));
        assertFalse(MyApp.downloadingImages.contains("promotion-1.png"));
        assertEquals(1000, image.lastModified());
    }
}
