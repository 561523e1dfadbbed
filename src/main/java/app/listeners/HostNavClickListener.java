package app.listeners;

import android.view.View;

/**
 * Forwards navigation clicks to the host's back handling.
 */
public final class HostNavClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        host.getOnBackPressedDispatcher().onBackPressed();
    }

    public HostNavClickListener(DrawerActivity host) {
        this.host = host;
    }
}
