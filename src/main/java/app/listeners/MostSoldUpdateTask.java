/*
 * Shows or hides MainActivity's best-selling group once its products arrive. With three or more
 * items it shows the group, binds a HorizontalProductAdapter, hides the preloader and sets
 * mostSoldLoaded. With fewer items it hides the group. A binding exception is only printed, and
 * mostSoldLoaded keeps its earlier value.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.HorizontalProductAdapter;

import ir.oilca.app.R;

import java.util.List;

public final class MostSoldUpdateTask implements Runnable {
    public final MostSoldResponseCallback owner;
    public final List items;

    public MostSoldUpdateTask(MostSoldResponseCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // For example, two products hide the group and three products show it.
        if (items.size() >= 3) {
            try {
                owner.activity.findViewById(R.id.grpMostSell).setVisibility(View.VISIBLE);
                RecyclerView.Adapter adapter = new HorizontalProductAdapter(owner.activity , items);
                owner.activity.mostSoldRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                owner.activity.mostSoldPreloader.setVisibility(View.GONE);
                // The flag is set last, so it becomes true only when every step above has
                // succeeded.
                owner.activity.mostSoldLoaded=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.activity.findViewById(R.id.grpMostSell).setVisibility(View.GONE);
        }
    }
}
