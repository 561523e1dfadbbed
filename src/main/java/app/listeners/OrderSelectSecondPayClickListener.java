/*
 * Checks posRadio and unchecks zarinPalRadio so only one payment option is selected.
 * OrderSubmitClickListener then sends payType_id 1.
 */
package app.listeners;

import activity.OrderActivity;

import android.view.View;

public final class OrderSelectSecondPayClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderSelectSecondPayClickListener(OrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        OrderActivity activity = this.activity;
        activity.zarinPalRadio.setChecked(false);
        activity.posRadio.setChecked(true);
    }
}
