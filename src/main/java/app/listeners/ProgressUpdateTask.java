/*
 * Moves a dialog's progress wheel from spinning to a fixed value. progress is a percentage, and
 * dividing by 100 gives the fraction the helper takes: 45 becomes 0.45.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ProgressUpdateTask implements Runnable {
    public final SweetAlertDialog dialog;
    public final float progress;

    public ProgressUpdateTask(SweetAlertDialog dialog, float progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        dialog.getProgressHelper().stopSpinning();
        dialog.getProgressHelper().setProgress(progress / 100);
    }
}
