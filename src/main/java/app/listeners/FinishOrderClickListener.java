/*
 * Dialog confirm handler that finishes the OrderActivity it holds. Unlike
 * OrderDismissClickListener, it does not dismiss the dialog first.
 */
package app.listeners;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class FinishOrderClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final OrderActivity orderActivity;

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        orderActivity.finish();
    }

    public FinishOrderClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }
}
