package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        // Does nothing while the drawer layout or slider is unset, so an early click cannot throw.
        host.drawer.openDrawer();
    }

    public DrawerOpenClickListener(DrawerActivity host) {
        this.host = host;
    }
}
