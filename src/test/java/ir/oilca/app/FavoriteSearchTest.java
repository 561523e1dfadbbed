/*
 * Checks the favourites and search screens against the server. Favourites are added by direct
 * posts and are then shown, opened and removed in the grid, while searches are typed and run on
 * the search screen. The two static helpers open a screen or run a search and wait until the
 * loading view hides, before any test reads a list. This class keeps one server across its tests,
 * so a test that breaks calls turns them back on before it ends.
 */
package ir.oilca.app;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import activity.FavoriteActivity;
import activity.MainActivity;
import activity.ProductDetailsActivity;
import activity.SearchActivity;
import model.entity.BaseProduct.ProductType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FavoriteSearchTest extends AppTest {

    /** Opens the favourites through the drawer item. */
    static FavoriteActivity favorites(MainActivity main) {
        // Selecting item 30 with its listener fired opens the favourites, as a drawer click would.
        main.drawer.setSelection(30L, true);
        FavoriteActivity favorites = next(main, FavoriteActivity.class);
        waitFor(() -> favorites.preloader.getVisibility() == View.GONE);
        return favorites;
    }

    /** The delete hint's toast has no view here, as for apps that target Android 11 or later. */
    @Test
    public void favouritesShowInTwoColumnsOpenDetailsAndGoByLongPress() throws Exception {
        MainActivity main = signedIn();
        // Product type 3 and type 8, both with product id 1, are made favourites on the server.
        post("Product/AddFavorite", "ProductType_Id", "3", "Product_Id", "1");
        post("Product/AddFavorite", "ProductType_Id", "8", "Product_Id", "1");
        FavoriteActivity favorites = favorites(main);
        assertEquals(2, ((GridLayoutManager) favorites.recyclerView.getLayoutManager()).getSpanCount());
        waitFor(() -> favorites.recyclerView.getChildCount() == 2);
        assertTrue(texts(favorites.recyclerView).containsAll(List.of("بهران گیربکس 80W-90", "بسته تعویض روغن بهران")));
        View first = favorites.recyclerView.getChildAt(0), second = favorites.recyclerView.getChildAt(1);
        // The first cell is the gear oil, so its details open with that type and id 1.
        first.performClick();
        ProductDetailsActivity details = next(favorites, ProductDetailsActivity.class);
        assertEquals(ProductType.OilGear, details.productType);
        assertEquals(1, details.productId);
        // A single tap on delete only shows the hint toast, while the long presses below remove
        // both cells.
        second.findViewById(R.id.txtDelete).performClick();
        assertEquals("جهت حذف، لمس طولانی انجام دهید", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.txtDelete).performLongClick();
        first.findViewById(R.id.txtDelete).performLongClick();
        // The wait ends only when both the grid and the server's list are empty.
        waitFor(() -> favorites.adapter.getItemCount() == 0 && post("Product/FavoriteList").equals("[]"));
        assertEquals(View.VISIBLE, favorites.emptyListLayout.getVisibility());
    }

    @Test
    public void noFavouritesShowsTheEmptyState() throws Exception {
        FavoriteActivity favorites = favorites(signedIn());
        assertEquals(View.VISIBLE, favorites.emptyListLayout.getVisibility());
    }

    @Test
    public void failedFavouritesOrSearchShowTheError() throws Exception {
        MainActivity main = signedIn();
        main.findViewById(R.id.ic_Search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        for (int way = 1; way <= 2; way++) {
            failCalls(way);
            // For each failure mode, a new favourites screen and a search must both end in the
            // error alert.
            failed(Robolectric.buildActivity(FavoriteActivity.class).setup().get().preloader);
            search.searchEdit.setText("بسته");
            search.searchButton.performClick();
            failed(search.preloader);
            failCalls(0);
        }
    }

    static void search(SearchActivity activity, String words) {
        activity.searchEdit.setText(words);
        activity.searchButton.performClick();
        waitFor(() -> activity.preloader.getVisibility() == View.GONE);
    }

    @Test
    public void searchNeedsThreeLettersNarrowsToAvailableAndOpensResults() throws Exception {
        MainActivity main = signedIn();
        main.findViewById(R.id.ic_Search).performClick();
        SearchActivity activity = next(main, SearchActivity.class);
        // Two letters padded by spaces, four characters in all, keep the button off, so spaces do
        // not count as letters. Four letters turn it on.
        activity.searchEdit.setText(" بس ");
        assertFalse(activity.searchButton.isEnabled());
        activity.searchEdit.setText("بسته");
        assertTrue(activity.searchButton.isEnabled());
        search(activity, "بسته");
        waitFor(() -> activity.resultList.getChildCount() == 2);
        // The switch narrows the same search from two results to one.
        activity.searchSwitch.setChecked(true);
        search(activity, "بسته");
        waitFor(() -> activity.resultList.getChildCount() == 1);
        assertEquals(List.of("بسته تعویض روغن بهران"), texts(activity.resultList));
        activity.resultList.getChildAt(0).performClick();
        ProductDetailsActivity details = next(activity, ProductDetailsActivity.class);
        // The one remaining result opens as a Promotion product.
        assertEquals(ProductType.Promotion, details.productType);
        // A search with no match shows the not-found text.
        search(activity, "ناپیدا");
        assertEquals(View.VISIBLE, activity.notFoundText.getVisibility());
    }
}
