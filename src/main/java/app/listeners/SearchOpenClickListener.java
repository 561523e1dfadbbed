/*
 * Click handler that opens SearchActivity unless the host already is one. The intent is started
 * from MyApp.currentActivity rather than from the host. Nothing is finished, so the current screen
 * stays below search.
 */
package app.listeners;

import activity.SearchActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        DrawerActivity drawerActivity = host;
        if (!(drawerActivity instanceof SearchActivity))
            MyApp.currentActivity.startActivity(new Intent(MyApp.currentActivity, SearchActivity.class));
    }

    public SearchOpenClickListener(DrawerActivity host) {
        this.host = host;
    }
}
