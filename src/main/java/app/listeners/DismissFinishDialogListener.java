/*
 * Finishes the activity held by the SludgeBuyCallback when the dialog button is clicked; the
 * dialog itself is not dismissed here.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DismissFinishDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SludgeBuyCallback host;

    public DismissFinishDialogListener(SludgeBuyCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        host.activity.finish();
    }
}
