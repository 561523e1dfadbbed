/*
 * On confirm, sends the user to the payment gateway page for payId through an ACTION_VIEW intent,
 * then closes the order screen.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

public final class PaymentRedirectClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final OrderResponseCallback holder;
    public final String payId;

    public PaymentRedirectClickListener(OrderResponseCallback holder, String payId) {
        this.holder = holder;
        this.payId = payId;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        OrderResponseCallback holder = this.holder;
        String payId = this.payId;
        dialog.dismiss();
        // E.g. payId "58" gives the base URL followed by "/gateway/pecpgw/pay/58?ismobile=true".
        String url = MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + payId + "?ismobile=true";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setFlags replaces any earlier flags; NO_HISTORY keeps the launched activity out of the
        // back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_FROM_BACKGROUND);
        holder.orderActivity.startActivity(intent);
        holder.orderActivity.finish();
    }
}
