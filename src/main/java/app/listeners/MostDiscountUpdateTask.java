/*
 * Posted through MyApp.mainHandler to fill MainActivity's most-discount row from a parsed product
 * list. Lists of three or more items are shown through a HorizontalProductAdapter and mark the row
 * loaded; shorter lists hide the whole group.
 */
package app.listeners;

import android.view.View;

import app.list.HorizontalProductAdapter;

import ir.oilca.app.R;

import java.util.List;

public final class MostDiscountUpdateTask implements Runnable {
    public final MostDiscountResponseCallback owner;
    public final List items;

    @Override
    public final void run() {
        MostDiscountResponseCallback owner = this.owner;
        List items = this.items;
        // The threshold is three. A list of 2 hides grpMostDiscount, leaves the loading view as it
        // is and leaves mostDiscountLoaded unchanged.
        if (items.size() >= 3)
            try {
                owner.activity.findViewById(R.id.grpMostDiscount).setVisibility(View.VISIBLE);
                HorizontalProductAdapter adapter = new HorizontalProductAdapter
                        (owner.activity, items);
                owner.activity.mostDiscountList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                owner.activity.mostDiscountLoading.setVisibility(View.GONE);
                owner.activity.mostDiscountLoaded = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            owner.activity.findViewById(R.id.grpMostDiscount).setVisibility(View.GONE);
    }

    public MostDiscountUpdateTask(MostDiscountResponseCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
