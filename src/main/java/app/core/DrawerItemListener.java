/*
 * Turns a navigation drawer click into a change of the current screen. The clicked item's
 * identifier picks the target activity, and the intent is started from MyApp.currentActivity,
 * which must point at the visible activity. Product category items always open a product list for
 * their category. Other items are skipped when their screen is already showing. The launching
 * screen is then finished unless it is the main activity.
 */
package app.core;

import activity.BuySludgeActivity;
import activity.ContactUsActivity;
import activity.FavoriteActivity;
import activity.InvoiceListActivity;
import activity.MainActivity;
import activity.ProductListActivity;
import activity.ProfileActivity;
import activity.WebActivity;

import android.content.Intent;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ir.oilca.app.MyApp;

import model.entity.BaseProduct;

public class DrawerItemListener implements Drawer.OnDrawerItemClickListener {
    /**
     * The holder is accepted but not stored; all state comes from MyApp.
     */
    public DrawerItemListener(ArgsHolder h) {

    }

    @Override
    public boolean onItemClick(View v, int i, IDrawerItem drawerItem) {
        // Stays null for an unknown identifier or when the target is already the current screen,
        // so nothing starts and nothing finishes.
        Intent intent = null;
        if (drawerItem != null) {
            if (drawerItem.getIdentifier() == 10) {
                // Example: tapping item 10 inside ProfileActivity leaves intent null, so the
                // profile screen is neither restarted nor closed.
                if (!(MyApp.currentActivity instanceof ProfileActivity))
                    intent = new Intent(MyApp.currentActivity, ProfileActivity.class);
            } else if (drawerItem.getIdentifier() == 20) {
                if (!(MyApp.currentActivity instanceof InvoiceListActivity))
                    intent = new Intent(MyApp.currentActivity, InvoiceListActivity.class);
            } else if (drawerItem.getIdentifier() == 30) {
                if (!(MyApp.currentActivity instanceof FavoriteActivity))
                    intent = new Intent(MyApp.currentActivity, FavoriteActivity.class);
            } else if (drawerItem.getIdentifier() == 400) {
                // Identifiers 400 to 409 each map to one product type and to
                // categoryNames[identifier - 400], so categoryNames needs at least ten entries.
                // These cases don't check the current screen, so a list opened from a list
                // replaces it.
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilEngine);
                intent.putExtra("Title", MyApp.categoryNames[0]);
            } else if (drawerItem.getIdentifier() == 401) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilHydraulic);
                intent.putExtra("Title", MyApp.categoryNames[1]);
            } else if (drawerItem.getIdentifier() == 402) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilGear);
                intent.putExtra("Title", MyApp.categoryNames[2]);
            } else if (drawerItem.getIdentifier() == 403) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilBrake);
                intent.putExtra("Title", MyApp.categoryNames[3]);
            } else if (drawerItem.getIdentifier() == 404) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.Grace);
                intent.putExtra("Title", MyApp.categoryNames[4]);
            } else if (drawerItem.getIdentifier() == 405) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.Supplement);
                intent.putExtra("Title", MyApp.categoryNames[5]);
            } else if (drawerItem.getIdentifier() == 406) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterOil);
                intent.putExtra("Title", MyApp.categoryNames[6]);
            } else if (drawerItem.getIdentifier() == 407) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterAir);
                intent.putExtra("Title", MyApp.categoryNames[7]);
            } else if (drawerItem.getIdentifier() == 408) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterCabin);
                intent.putExtra("Title", MyApp.categoryNames[8]);
            } else if (drawerItem.getIdentifier() == 409) {
                intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterGas);
                intent.putExtra("Title", MyApp.categoryNames[9]);
            } else if (drawerItem.getIdentifier() == 502) {
                if (!(MyApp.currentActivity instanceof BuySludgeActivity))
                    intent = new Intent(MyApp.currentActivity, BuySludgeActivity.class);
            } else if (drawerItem.getIdentifier() == 60) {
                if (!(MyApp.currentActivity instanceof ContactUsActivity))
                    intent = new Intent(MyApp.currentActivity, ContactUsActivity.class);
            } else if (drawerItem.getIdentifier() == 70) {
                if (!(MyApp.currentActivity instanceof WebActivity)) {
                    intent = new Intent(MyApp.currentActivity, WebActivity.class);
                    // Opens the web screen on a fixed terms page address with a fixed title.
                    intent.putExtra("URL", "https://store.example/home/terms");
                    intent.putExtra("Title", "قوانین و مقررات");
                }
            }

            if (intent != null) {
                MyApp.currentActivity.startActivity(intent);
                // Example: choosing 402 from FavoriteActivity starts the OilGear list titled
                // categoryNames[2] and finishes FavoriteActivity, while the same click from
                // MainActivity leaves MainActivity underneath.
                if (!(MyApp.currentActivity instanceof MainActivity))
                    MyApp.currentActivity.finish();   // the main activity stays open
            }
        }
        // Returning false leaves the click unconsumed, so the drawer library still applies its own
        // default handling.
        return false;
    }


}
