/*
 * Builds the main category menu from MyApp.categoryNames: each row shows a title and an icon, and
 * a tap starts ProductListActivity with that title and the matching product type. The intent is
 * built during bind and handed to an IntentClick, so a tap launches exactly what was prepared for
 * that position.
 */
package app.list;

import activity.ProductListActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import model.entity.BaseProduct;

/**
 * Main menu list: each title's position in MyApp.categoryNames decides its icon and product type.
 */
public class MainMenuAdapter extends RecyclerView.Adapter {

    /**
     * Indexed by adapter position; getItemCount uses its length, so the menu shows one row per
     * category name.
     */
    public String[] menuTitles;

    public MainMenuAdapter(Context context) {
        // This holds the same array as MyApp.categoryNames, not a copy.
        this.menuTitles = MyApp.categoryNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the shared MyApp.inflater and not attached to the parent here,
        // since RecyclerView attaches them itself.
        View view = MyApp.inflater.inflate(R.layout.list_item_main_menu, parent, false);
        return new MainMenuAdapter.MainMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        MainMenuAdapter.MainMenuHolder h = (MainMenuAdapter.MainMenuHolder) holder;
        h.itemView.setTag(menuTitles[i]);

        String title = menuTitles[i];
        // A new Intent is built on every bind, based on whichever activity MyApp.currentActivity
        // holds at bind time.
        final Intent intent = new Intent(MyApp.currentActivity, ProductListActivity.class);
        // "Title" carries the shown text and "ProductType" carries the enum value, both as extras
        // for the product list screen.
        intent.putExtra("Title", menuTitles[i]);

        // The position, not the title text, picks the icon and type: 0 to 5 map to OilEngine,
        // OilHydraulic, OilGear, OilBrake, Grace and Supplement, and 6 to 9 map to FilterOil,
        // FilterAir, FilterCabin and FilterGas. Reordering categoryNames changes the labels but
        // not these, and a position past 9 sets no label, icon or ProductType extra.
        switch (i) {
            case 0:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_oil_can_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilEngine);
                break;
            case 1:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_steam_square_brands);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilHydraulic);
                break;
            case 2:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_cogs_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilGear);
                break;
            case 3:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_compact_disc_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.OilBrake);
                break;
            case 4:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_drum_steelpan_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.Grace);
                break;
            case 5:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_spray_can_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.Supplement);
                break;
            case 6:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_life_ring_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterOil);
                break;
            case 7:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_cloudversify_brands);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterAir);
                break;
            case 8:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_car_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterCabin);
                break;
            case 9:
                h.menuLabel.setText(title);
                h.menuIcon.setImageResource(R.drawable.ic_pr_gas_pump_solid);
                intent.putExtra("ProductType", BaseProduct.ProductType.FilterGas);
                break;
        }
        // IntentClick holds this Intent, so each tap on the row starts the same instance.
        h.menuRoot.setOnClickListener(new IntentClick(intent));
    }

    @Override
    public int getItemCount() {
        return menuTitles.length;
    }

    public class MainMenuHolder extends RecyclerView.ViewHolder {
        public LinearLayout menuRoot;
        public TextView menuLabel;
        public AppCompatImageView menuIcon;

        /**
         * Finds the row's three views once and sets the numeral font on the label.
         */
        public MainMenuHolder(View itemView) {
            super(itemView);
            menuIcon = itemView.findViewById(R.id.imgMainMenu);
            menuLabel = itemView.findViewById(R.id.txtMainMenu);
            menuRoot = itemView.findViewById(R.id.rootMainMenu);

            Typeface typeFaceNum = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            menuLabel.setTypeface(typeFaceNum);
        }
    }
}
