/*
 * Click handler for the product list's sort button. It does nothing unless activity.filterApplied
 * is true. When it is true, it builds a cancelable dialog without a title from the dialog_sort
 * layout and wires its six sort options. Each option's listener receives both the activity and the
 * dialog.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import ir.oilca.app.R;

public final class SortDialogClickListener implements View.OnClickListener {
    public final ProductListActivity activity;

    public SortDialogClickListener(ProductListActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        // When filterApplied is false the click is ignored and no dialog appears.
        if (activity.filterApplied) {
            Dialog dialog = new Dialog(activity);
            // The title feature must be requested before setContentView; requesting it afterwards
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_sort);
            // These lookups work only after setContentView. An id missing from the layout would
            // return null and fail when its listener is set below.
            LinearLayout PriceDesc = (LinearLayout) dialog.findViewById(R.id.sort_fab_Price_DESC);
            LinearLayout PriceASC = (LinearLayout) dialog.findViewById(R.id.sort_fab_Price_ASC);
            LinearLayout Discount = (LinearLayout) dialog.findViewById(R.id.sort_fab_Discount);
            LinearLayout Favorite = (LinearLayout) dialog.findViewById(R.id.sort_fab_Favorite);
            LinearLayout Seen = (LinearLayout) dialog.findViewById(R.id.sort_fab_Seen);
            LinearLayout Sell = (LinearLayout) dialog.findViewById(R.id.sort_fab_Sell);
            PriceDesc.setOnClickListener(new SortByPriceClickListener(activity, dialog));
            PriceASC.setOnClickListener(new SortPriceClickListener(activity, dialog));
            Discount.setOnClickListener(new SortDiscountClickListener(activity, dialog));
            Favorite.setOnClickListener(new SortFavoriteClickListener(activity, dialog));
            Seen.setOnClickListener(new SortSeenListener(activity, dialog));
            Sell.setOnClickListener(new SortSellClickListener(activity, dialog));
            dialog.show();
        }
    }
}
