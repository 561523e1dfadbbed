/*
 * Shows or hides MainActivity's recently-seen group once its products arrive. With three or more
 * items it shows the group, binds a HorizontalProductAdapter, hides the preloader and sets
 * yourSeenLoaded. With fewer items it hides the group. A binding exception is only printed, and
 * yourSeenLoaded keeps its earlier value.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.HorizontalProductAdapter;

import ir.oilca.app.R;

import java.util.List;

public final class YourSeenUpdateTask implements Runnable {
    public final YourSeenResponseCallback owner;
    public final List items;

    public YourSeenUpdateTask(YourSeenResponseCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // For example, two products hide the group and three products show it.
        if (items.size() >= 3) {
            try {
                owner.activity.findViewById(R.id.grpYourSeen).setVisibility(View.VISIBLE);
                RecyclerView.Adapter adapter = new HorizontalProductAdapter(owner.activity , items);
                owner.activity.yourSeenRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                owner.activity.yourSeenPreloader.setVisibility(View.GONE);
                // The flag is set last, so it becomes true only when every step above has
                // succeeded.
                owner.activity.yourSeenLoaded=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.activity.findViewById(R.id.grpYourSeen).setVisibility(View.GONE);
        }
    }
}
