/*
 * Checks zarinPalRadio and unchecks posRadio so only one payment option is selected.
 * OrderSubmitClickListener then sends payType_id 2.
 */
package app.listeners;

import activity.OrderActivity;

import android.view.View;

public final class OrderSelectFirstPayClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderSelectFirstPayClickListener(OrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        OrderActivity activity = this.activity;

        activity.zarinPalRadio.setChecked(true);
        activity.posRadio.setChecked(false);
    }
}
