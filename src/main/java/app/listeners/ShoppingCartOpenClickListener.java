/*
 * Click handler that opens ShoppingCartActivity from MyApp.currentActivity unless the host already
 * is the cart.
 */
package app.listeners;

import activity.MainActivity;
import activity.ShoppingCartActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

public final class ShoppingCartOpenClickListener implements View.OnClickListener {
    public final DrawerActivity host;

    @Override
    public final void onClick(View view) {
        DrawerActivity drawerActivity = host;
        if (!(drawerActivity instanceof ShoppingCartActivity)) {
            MyApp.currentActivity.startActivity(new Intent(MyApp.currentActivity, ShoppingCartActivity.class));
            // The current activity is finished unless the host is MainActivity, so the main screen
            // stays in the back stack below the cart.
            if (!(drawerActivity instanceof MainActivity))
                MyApp.currentActivity.finish();
        }
    }

    public ShoppingCartOpenClickListener(DrawerActivity host) {
        this.host = host;
    }
}
