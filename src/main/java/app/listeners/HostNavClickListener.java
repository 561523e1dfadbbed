package app.listeners;

import android.view.View;

/**
 * Forwards navigation clicks to the host's drawerToggle.
 */
public final class HostNavClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        host.drawerToggle.b();
    }

    public HostNavClickListener(DrawerActivity host) {
        this.host = host;
    }
}
