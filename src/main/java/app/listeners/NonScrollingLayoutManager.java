package app.listeners;

import activity.MainActivity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLayoutManager extends LinearLayoutManager {


    /**
     * The activity argument is unused; the context and the last two arguments reach the
     * superclass.
     */
    public NonScrollingLayoutManager(MainActivity activity, Context context, int vertical, boolean b) {
        super(context, vertical, b);
    }
}
