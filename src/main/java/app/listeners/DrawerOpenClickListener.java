package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        e.f.c.i_2 drawerBuilder = host.drawer.a;
        DrawerLayout drawerLayout = drawerBuilder.g;
        // Does nothing while g or h is null, so a click before they are set cannot throw.
        if (drawerLayout != null && drawerBuilder.h != null) {
            drawerLayout.u(drawerBuilder.l);
        }
    }

    public DrawerOpenClickListener(DrawerActivity host) {
        this.host = host;
    }
}
