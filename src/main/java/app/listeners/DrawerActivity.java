/*
 * Base activity that builds a right-side navigation drawer with an account header and wires the
 * toolbar's menu, back, search and cart icons. onCreate keeps the saved Bundle and may register
 * the activity in MyApp.currentActivity. The layout holding R.id.toolbar must be set before
 * setupDrawer is called, because setupDrawer looks the toolbar up. setupDrawer then reads that
 * Bundle, the manager's name and mobile, and MyApp.categoryNames. Until setupDrawer finishes,
 * drawer and toolbar are null, so back presses fall through and the badge and title setters do
 * nothing. onResume re-registers the activity and refreshes the cart badge from the manager's cart
 * list.
 */
package app.listeners;

import activity.MainActivity;
import activity.SearchActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.view.BezelImageView;

import app.core.ArgsHolder;
import app.core.DrawerItemListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

public class DrawerActivity extends AppCompatActivity
{
    /**
     * The built drawer, the same object stored in holder.callback; it stays null until the end of
     * setupDrawer.
     */
    public Drawer drawer;
    /**
     * Assigned by setupDrawer; setCartBadgeCount and setToolbarTitle do nothing while it is null.
     */
    public Toolbar toolbar;
    /**
     * The Bundle given to onCreate, kept so setupDrawer can pass it to ArgsHolder later; it is
     * null on a fresh start.
     */
    public Bundle savedState;

    //---------------------------------------------------

    @Override
    public void attachBaseContext(Context base)
    {
        // Wrapping the base context sends this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    //-----------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        // drawer stays null until setupDrawer has run, so back presses before then go straight to
        // the default back handling.
        if (drawer != null && drawer.isDrawerOpen())
        {
            // Returning here keeps the default handling from also running, so a back press with
            // the drawer open only closes it.
            drawer.closeDrawer();
            return;
        }

        super.onBackPressed();
    }

    //-----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This is a process-wide AppCompat switch that allows vector drawables to be loaded from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        savedState = savedInstanceState;
        // Only these two package names register the activity here, while onResume sets
        // currentActivity for any package.
        if (getPackageName().equals("ir.oilca.app") || getPackageName().equals("ir.oilca.app.debug"))
        {
            MyApp.currentActivity = this;
        }
    }

    //-----------------------------------------------------------------------

    public void setupDrawer()
    {
        // If the current layout has no R.id.toolbar, toolbar is null and the icon lookups below
        // throw.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        ImageView img1 = toolbar.findViewById(R.id.ic_Menu);
        ImageView img2 = toolbar.findViewById(R.id.ic_Search);
        ImageView img3 = toolbar.findViewById(R.id.ic_ShoppingCart);
        TextView txtCartCount = toolbar.findViewById(R.id.ic_ShoppingCartBadge);
        ImageView img4 = toolbar.findViewById(R.id.ic_ArrowBack);
        // MainActivity hides the back arrow and SearchActivity hides the search icon; other
        // subclasses show all four icons.
        if (this instanceof MainActivity)
            img4.setVisibility(View.GONE);
        if (this instanceof SearchActivity)
            img2.setVisibility(View.GONE);

        final ArgsHolder holder = new ArgsHolder(savedState);
        // When MyApp.manager.Mobile is non-null the manager's fields are used. Otherwise the
        // values come from the MANAGER_INFO preferences, defaulting to empty strings.
        String mobile = MyApp.manager.Mobile != null ? MyApp.manager.Mobile : MyApp.currentActivity.getSharedPreferences("MANAGER_INFO", Context.MODE_PRIVATE).getString("Mobile", "");
        // The name is chosen by the same Mobile test as the line above, so the name and mobile
        // come from the same source.
        String name = MyApp.manager.Mobile != null ? MyApp.manager.Name + " " + MyApp.manager.Family : MyApp.currentActivity.getSharedPreferences("MANAGER_INFO", Context.MODE_PRIVATE).getString("FullName", "");

        // Account header settings
        AccountHeaderBuilder headerBuilder = new AccountHeaderBuilder();
        // The header, the drawer and the preference reads all use MyApp.currentActivity rather
        // than this.
        headerBuilder.withActivity(MyApp.currentActivity);
        headerBuilder.withCompactStyle(true);
        headerBuilder.withTranslucentStatusBar(true);
        headerBuilder.withHeaderBackground(R.color.colorBlack);
        // With both selection lists off and profile images unclickable, the header shows the one
        // profile and offers no profile switcher.
        headerBuilder.withSelectionListEnabled(false);
        headerBuilder.withSelectionListEnabledForSingleProfile(false);
        headerBuilder.withProfileImagesClickable(false);

        // Single profile for the current manager
        IProfile[] profiles = new IProfile[1];
        ProfileDrawerItem profile = new ProfileDrawerItem();
        profile.withName(name);
        profile.withEmail(mobile);
        profile.withIcon(R.mipmap.ic_launcher);
        profiles[0] = profile;
        headerBuilder.addProfiles(profiles);

        AccountHeader accountHeader = headerBuilder.build();

        // Drawer settings
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        AppCompatActivity activity = MyApp.currentActivity;
        drawerBuilder.withActivity(activity);
        // Passing false makes the header non-sticky, so it scrolls together with the items.
        drawerBuilder.withAccountHeader(accountHeader, false);
        // RIGHT makes the drawer slide in from the right edge of the screen.
        drawerBuilder.withDrawerGravity(Gravity.RIGHT);
        // The value -1 matches none of the identifiers set below, so no item starts selected.
        drawerBuilder.withSelectedItem(-1L);
        drawerBuilder.withCloseOnClick(true);
        // The holder was built from savedState, which lets the drawer receive the Bundle that
        // onCreate kept.
        drawerBuilder.withSavedInstance(holder.args);

        // Slots 0 to 9 are all filled below, so adding a top-level item means enlarging this
        // array. The two plain dividers at slots 1 and 7 get no identifier.
        IDrawerItem[] drawerItems = new IDrawerItem[10];
        PrimaryDrawerItem item = new PrimaryDrawerItem();
        item.withIdentifier(10L);
        item.withName("پروفایل من");
        item.withIcon(R.drawable.ic_md_id_card_solid);
        item.withSelectable(false);
        drawerItems[0] = item;

        drawerItems[1] = new DividerDrawerItem();

        PrimaryDrawerItem lstOrders = new PrimaryDrawerItem();
        lstOrders.withIdentifier(20L);
        lstOrders.withName("لیست سفارشات");
        lstOrders.withIcon(R.drawable.ic_md_receipt_24dp);
        lstOrders.withSelectable(false);
        drawerItems[2] = lstOrders;

        PrimaryDrawerItem loyaltyItem = new PrimaryDrawerItem();
        loyaltyItem.withIdentifier(30L);
        loyaltyItem.withName("لیست علاقه\u200cمندی\u200cها");
        loyaltyItem.withIcon(R.drawable.ic_md_loyalty_24dp);
        loyaltyItem.withSelectable(false);
        drawerItems[3] = loyaltyItem;

        ExpandableDrawerItem categories = new ExpandableDrawerItem();
        categories.withIdentifier(40L);
        categories.withName("دسته\u200cبندی محصولات");
        categories.withIcon(R.drawable.ic_md_products_24dp);
        categories.withSelectable(false);

        // Product categories as second-level items
        IDrawerItem[] categoriesArray = new IDrawerItem[10];
        SecondaryDrawerItem category = new SecondaryDrawerItem();
        category.withIdentifier(400L);
        category.withName(MyApp.categoryNames[0]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_oil_can_solid);
        categoriesArray[0] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(401L);
        category.withName(MyApp.categoryNames[1]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_steam_square_brands);
        categoriesArray[1] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(402L);
        category.withName(MyApp.categoryNames[2]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_cogs_solid);
        categoriesArray[2] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(403L);
        category.withName(MyApp.categoryNames[3]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_compact_disc_solid);
        categoriesArray[3] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(404L);
        category.withName(MyApp.categoryNames[4]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_drum_steelpan_solid);
        categoriesArray[4] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(405L);
        category.withName(MyApp.categoryNames[5]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_spray_can_solid);
        categoriesArray[5] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(406L);
        category.withName(MyApp.categoryNames[6]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_life_ring_solid);
        categoriesArray[6] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(407L);
        category.withName(MyApp.categoryNames[7]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_cloudversify_brands);
        categoriesArray[7] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(408L);
        category.withName(MyApp.categoryNames[8]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_car_solid);
        categoriesArray[8] = category;

        category = new SecondaryDrawerItem();
        category.withIdentifier(409L);
        category.withName(MyApp.categoryNames[9]);
        category.withLevel(2);
        category.withIcon(R.drawable.ic_md_gas_pump_solid);
        categoriesArray[9] = category;

        // Each child gets its parent before it is added to the parent's list.
        categories.withSubItems(categoriesArray);
        // The expandable category item takes slot 4 with its ten children attached.
        drawerItems[4] = categories;

        DividerDrawerItem divider = new DividerDrawerItem();
        // This divider gets identifier 501 so it can be removed together with item 502 when the
        // used-oil feature is off.
        divider.withIdentifier(501L);
        drawerItems[5] = divider;

        PrimaryDrawerItem currencyToWallet = new PrimaryDrawerItem();
        currencyToWallet.withIdentifier(502L);
        currencyToWallet.withName("فروش روغن سوخته به شرکت نمونه");
        currencyToWallet.withIcon(R.drawable.ic_md_money);
        currencyToWallet.withSelectable(false);
        drawerItems[6] = currencyToWallet;

        drawerItems[7] = new DividerDrawerItem();

        PrimaryDrawerItem contactUs = new PrimaryDrawerItem();
        contactUs.withIdentifier(60L);
        contactUs.withName("تماس با ما");
        contactUs.withIcon(R.drawable.ic_md_support);
        contactUs.withSelectable(false);
        drawerItems[8] = contactUs;

        PrimaryDrawerItem terms = new PrimaryDrawerItem();
        terms.withIdentifier(70L);
        terms.withName("قوانین و مقررات");
        terms.withIcon(R.drawable.ic_md_balance_scale);
        terms.withSelectable(false);
        drawerItems[9] = terms;

        drawerBuilder.addDrawerItems(drawerItems);
        drawerBuilder.withOnDrawerItemClickListener(new DrawerItemListener(holder));
        // The click listener received the holder before the drawer existed, and this assignment is
        // what puts the built drawer into that shared object.
        holder.callback = drawerBuilder.build();

        // Hide the divider and the used-oil item when that feature is off
        if (!MyApp.sludgeStatus)
        {
            // Removal by identifier hits exactly the two items given 501 and 502, and leaves the
            // unnumbered dividers in place.
            holder.callback.removeItem(501L);
            holder.callback.removeItem(502L);
        }


        // The drawer is assigned only at the end, so onBackPressed ignores it until setup is
        // complete.
        drawer = holder.callback;
        // Each handler gets this activity. The hidden back or search icon still gets a handler,
        // but a view set to GONE cannot be tapped.
        img1.setOnClickListener(new DrawerOpenClickListener(this));
        img4.setOnClickListener(new HostNavClickListener(this));
        img3.setOnClickListener(new ShoppingCartOpenClickListener(this));
        img2.setOnClickListener(new SearchOpenClickListener(this));
    }

    //-----------------------------------------------------------------------

    @Override
    public void onResume()
    {
        // currentActivity is set before super.onResume regardless of the package name, and the
        // badge then shows the cart size.
        MyApp.currentActivity = this;
        setCartBadgeCount(MyApp.manager.List_ShoppingCart.size());
        super.onResume();
    }

    //-----------------------------------------------------------------------

    public void setCartBadgeCount(int toCount)
    {
        // For example, 3 sets the text to "3" and shows it, while 0 sets "0" but makes the view
        // INVISIBLE, so it keeps its space in the layout.
        if (toolbar != null)
        {
            TextView txtCartCount = toolbar.findViewById(R.id.ic_ShoppingCartBadge);
            txtCartCount.setText(toCount + "");
            txtCartCount.setVisibility(toCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * This has no effect before setupDrawer has assigned the toolbar.
     */
    public void setToolbarTitle(String title)
    {
        if (toolbar != null)
        {
            TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
            txtTitle.setText(title);
        }
    }


}
