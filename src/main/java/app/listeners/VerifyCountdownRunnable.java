/*
 * Runs one countdown tick for the verify screen. It shows counter[0] as seconds, stops the timer
 * and leaves the screen when the count reaches zero, then decrements the count. The one-element
 * array lets the count carry over between ticks through a shared reference.
 */
package app.listeners;

import activity.RegisterActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.widget.TextView;

import app.util.ViewUtils;

public final class VerifyCountdownRunnable implements Runnable {
    public final VerifyActivity.CountdownTask task;
    public final int[] counter;

    public VerifyCountdownRunnable(VerifyActivity.CountdownTask task, int[] counter) {
        this.task = task;
        this.counter = counter;
    }

    @Override
    public final void run() {
        VerifyActivity.CountdownTask task = this.task;
        int[] counter = this.counter;
        TextView timeText = task.activity.timeText;
        StringBuilder builder = new StringBuilder();
        // "%02d" pads the count to two digits: 7 shows as 07.
        Object[] formatArgs = new Object[]{counter[0]};
        ViewUtils.setFormattedText("%02d", formatArgs, builder, " ثانیه ", timeText);
        if (counter[0] == 0) {
            VerifyActivity verifyActivity = task.activity;
            // Only a resumed screen opens RegisterActivity; otherwise the screen just closes.
            // Either way, cancel stops later runs and purge drops cancelled tasks from the queue.
            if (verifyActivity.resumed) {
                verifyActivity.countdownTimer.cancel();
                verifyActivity.countdownTimer.purge();
                Intent intent = new Intent(verifyActivity, RegisterActivity.class);
                verifyActivity.startActivity(intent);
                verifyActivity.finish();
            } else {
                verifyActivity.countdownTimer.cancel();
                task.activity.countdownTimer.purge();
                task.activity.finish();
            }
        }
        // Decrementing after the display makes the first tick show the starting value, e.g. 60,
        // then 59.
        counter[0]--;
    }
}
