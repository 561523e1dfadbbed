/*
 * Checks the navigation drawer and toolbar shared by DrawerActivity screens: which screen each
 * drawer item starts, what the header shows and whether it is readable, how a server setting
 * removes items, and how the cart badge follows the manager's cart list. The choose helper opens
 * the drawer without animation, scrolls the item into place, clicks it and returns the intent that
 * was started. assertHeader opens the drawer the same way and compares text colours with the
 * header background. A new server is started for each test because one test changes a setting.
 */
package ir.oilca.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import activity.BuySludgeActivity;
import activity.ContactUsActivity;
import activity.FavoriteActivity;
import activity.InvoiceListActivity;
import activity.MainActivity;
import activity.ProductListActivity;
import activity.ProfileActivity;
import activity.SearchActivity;
import activity.ShoppingCartActivity;
import activity.WebActivity;
import app.listeners.DrawerActivity;
import model.Manager;

import static ir.oilca.app.MainScreenTest.mainController;
import static ir.oilca.app.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer and the toolbar of every DrawerActivity screen. */
public class DrawerTest extends AppTest {
    /**
     * Drawer item identifiers, matched by index with SCREENS: item 10 must start ProfileActivity,
     * 502 must start BuySludgeActivity, and so on.
     */
    static final long[] ITEMS = {10, 20, 30, 502, 60, 70};
    static final Class<?>[] SCREENS = {ProfileActivity.class, InvoiceListActivity.class, FavoriteActivity.class,
            BuySludgeActivity.class, ContactUsActivity.class, WebActivity.class};

    @After
    public void freshServer() {
        // Stopping after each test makes the next test start a new server, so the SludgeStatus
        // change does not carry over.
        stopServer();
    }

    @Test
    public void drawerShowsTheManagerAndOpensEachScreen() throws Exception {
        MainActivity main = signedIn();
        assertHeader(main, MyApp.manager.Name + " " + MyApp.manager.Family);
        for (int i = 0; i < ITEMS.length; i++)
            assertEquals(SCREENS[i].getName(), choose(main, ITEMS[i]).getComponent().getClassName());
        // Item 40 is clicked first and its started intent is ignored. The ten items 400 to 409 are
        // then looked up, and each must start the product list with the matching category name.
        choose(main, 40);
        for (int i = 0; i < 10; i++) {
            Intent list = choose(main, 400 + i);
            assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(MyApp.categoryNames[i], list.getStringExtra("Title"));
        }
        assertFalse("main stays underneath", main.isFinishing());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, choose(main, 10)).setup().get();
        // From any screen other than main, choosing an item finishes that screen.
        choose(profile, 20);
        assertTrue("other screens close behind", profile.isFinishing());
    }

    @Test
    public void toolbarOpensDrawerSearchAndCartAndGoesBack() throws Exception {
        MainActivity main = signedIn();
        assertEquals(View.GONE, main.findViewById(R.id.ic_ArrowBack).getVisibility());
        main.findViewById(R.id.ic_Menu).performClick();
        // Opening from the menu icon is animated, so for at most 50 rounds the looper moves on 20
        // ms and the drawer's scroll is computed, until the drawer is open.
        for (int t = 0; t < 50 && !main.drawer.isDrawerOpen(); t++) {   // the frames a screen would draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawer.getDrawerLayout().computeScroll();
        }
        assertTrue(main.drawer.isDrawerOpen());
        main.drawer.closeDrawer();
        // The cart icon opens the cart screen and leaves main running.
        assertEquals(ShoppingCartActivity.class.getName(), tap(main, main.findViewById(R.id.ic_ShoppingCart)).getComponent().getClassName());
        assertFalse(main.isFinishing());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, tap(main, main.findViewById(R.id.ic_Search))).setup().get();
        // The search screen hides its own search icon, and its back arrow finishes it.
        assertEquals(View.GONE, search.findViewById(R.id.ic_Search).getVisibility());
        search.findViewById(R.id.ic_ArrowBack).performClick();
        assertTrue(search.isFinishing());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.onBackPressed();
        assertTrue("Back leaves a screen", contact.isFinishing());
    }

    @Test
    public void usedOilIsHiddenWhenTheServerDisablesIt() throws Exception {
        server.setSetting("SludgeStatus", false);
        MainActivity main = signedIn();
        assertEquals(View.GONE, main.findViewById(R.id.layoutSludge).getVisibility());
        // With SludgeStatus false, neither identifier 502 nor 501 is in the drawer, and the
        // used-oil block on the main screen is gone.
        assertNull(main.drawer.getDrawerItem(502L));
        assertNull(main.drawer.getDrawerItem(501L));
    }

    @Test
    public void headerFallsBackToTheSavedManager() throws Exception {
        MainActivity main = signedIn();
        String name = MyApp.manager.Name + " " + MyApp.manager.Family;
        // The in-memory manager is replaced by an empty one, so a newly opened screen's header
        // must get the name captured above from somewhere other than MyApp.manager.
        MyApp.manager = new Manager();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, choose(main, 60)).setup().get();
        assertHeader(contact, name);
    }

    @Test
    public void badgeShowsTheCartCountAndFollowsIt() throws Exception {
        ActivityController<MainActivity> controller = mainController(() -> { });
        TextView badge = controller.get().findViewById(R.id.ic_ShoppingCartBadge);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // Adding two empty cart entries and then pausing and resuming makes the badge show 2.
        // Clearing the list hides the badge again on the next resume.
        MyApp.manager.List_ShoppingCart.add(MyApp.manager.new ShoppingCart());
        MyApp.manager.List_ShoppingCart.add(MyApp.manager.new ShoppingCart());
        controller.pause().resume();
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        MyApp.manager.List_ShoppingCart.clear();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    /** The drawer header of the screen, once opened, shows the name and the manager's mobile in colours that read on it. */
    private static void assertHeader(DrawerActivity screen, String name) {
        // Opening without animation lets the wait end after a single idle round.
        screen.drawer.getDrawerLayout().openDrawer(Gravity.RIGHT, false);
        waitFor(() -> screen.drawer.isDrawerOpen());
        View slider = screen.drawer.getSlider();
        // The header background is a plain colour drawable, and the text colours are compared with
        // its colour.
        int background = ((ColorDrawable) ((ImageView) slider.findViewById(
                com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background)).getDrawable()).getColor();
        for (String text : new String[]{name, MOBILE}) {
            ArrayList<View> shown = new ArrayList<>();
            slider.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(texts(slider).toString(), shown.isEmpty());
            // Contrast is the absolute difference of two relative luminances, each from 0 to 1.
            // For example, white text (1.0) on a background of 0.5 scores 0.5 and passes the 0.4
            // bar.
            float contrast = Math.abs(Color.luminance(((TextView) shown.get(0)).getCurrentTextColor()) - Color.luminance(background));
            assertTrue(text + " on the header: " + contrast, contrast > 0.4f);
        }
    }

    /** Opens the drawer of the screen and clicks the item with that identifier; returns what it started. */
    private static Intent choose(DrawerActivity screen, long id) {
        screen.drawer.getDrawerLayout().openDrawer(Gravity.RIGHT, false);
        RecyclerView items = screen.drawer.getRecyclerView();
        // Scrolling brings the item into view, but its view holder exists only after a layout
        // pass, so the looper moves on 50 ms at a time, at most 20 times, until the holder
        // appears.
        items.scrollToPosition(screen.drawer.getPosition(id));
        for (int t = 0; t < 20 && items.findViewHolderForAdapterPosition(screen.drawer.getPosition(id)) == null; t++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // a layout pass after scrolling
        items.findViewHolderForAdapterPosition(screen.drawer.getPosition(id)).itemView.performClick();
        // This is null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }
}
