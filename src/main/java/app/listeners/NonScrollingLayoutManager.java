package app.listeners;

import activity.MainActivity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLayoutManager extends LinearLayoutManager {


    /**
     * The activity and context arguments are unused; only the last two arguments reach the
     * superclass.
     */
    public NonScrollingLayoutManager(MainActivity activity, Context context, int vertical, boolean b) {
        super(vertical, b);
    }

    @Override
    public boolean s1() {
        return true;
    }
}
