/*
 * Shows or hides MainActivity's most-seen group once its products arrive. With three or more items
 * it shows the group, binds a HorizontalProductAdapter to the recycler, hides the preloader and
 * sets mostSeenLoaded. With fewer items it hides the whole group. An exception while binding is
 * only printed, and mostSeenLoaded keeps its earlier value.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.HorizontalProductAdapter;

import ir.oilca.app.R;

import java.util.List;

public final class MostSeenUpdateTask implements Runnable {
    public final MostSeenResponseCallback owner;
    public final List items;

    public MostSeenUpdateTask(MostSeenResponseCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // For example, two products hide the group and three products show it.
        if (items.size() >= 3) {
            try {
                owner.activity.findViewById(R.id.grpMostSeen).setVisibility(View.VISIBLE);
                RecyclerView.Adapter adapter = new HorizontalProductAdapter(owner.activity , items);
                owner.activity.mostSeenRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                owner.activity.mostSeenPreloader.setVisibility(View.GONE);
                // The flag is set last, so it becomes true only when every step above has
                // succeeded.
                owner.activity.mostSeenLoaded=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.activity.findViewById(R.id.grpMostSeen).setVisibility(View.GONE);
        }
    }
}
