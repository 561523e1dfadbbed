/*
 * Shows the mobile number from the "Mobile" extra, runs a 90-second countdown and hands a
 * completed OTP entry to VerifyCallback. A Timer fires CountdownTask every second on its own
 * thread. Each tick posts VerifyCountdownRunnable to the main handler together with the same
 * one-element seconds array. updateResendState likewise posts VerifyResultRunnable to the main
 * thread. resumed is true only between onResume and onPause.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.VerifyCallback;
import app.listeners.VerifyCountdownRunnable;
import app.listeners.VerifyExitClickListener;
import app.listeners.VerifyResultRunnable;

import android.os.Bundle;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mukesh.OtpView;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyActivity extends DrawerActivity
{
    public TextView mobileText;
    public TextView timeText;
    public TextView mistakeText;
    public OtpView otpView;

    public Timer countdownTimer;
    public SweetAlertDialog dialog;

    public static final int ZERO = 0;

    public boolean resumed = false;

    public String mobile = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        mobileText = findViewById(R.id.va_txtMobile);
        // Null when the starting intent has no "Mobile" extra.
        mobile = getIntent().getStringExtra("Mobile");
        mobileText.setText(mobile);

        timeText = findViewById(R.id.va_txtTime);
        // A one-element array lets the 90-second count be held and changed across ticks while the
        // local itself stays final.
        final int[] time = {90};
        countdownTimer = new Timer();
        // First tick immediately, then one every 1000 ms.
        countdownTimer.scheduleAtFixedRate(new CountdownTask(time), 0, 1000L);

        mistakeText = findViewById(R.id.va_txtMistake);
        mistakeText.setOnClickListener(new VerifyExitClickListener(this));

        otpView = findViewById(R.id.otp_view);
        otpView.requestFocus();
        otpView.setOtpCompletionListener(new VerifyCallback(this));
    }

    /**
     * One countdown tick; time holds the seconds left.
     */
    public class CountdownTask extends TimerTask
    {
        /**
         * Keeps the enclosing activity reachable for runnables that receive this task.
         */
        public final VerifyActivity activity = VerifyActivity.this;
        public final int[] time;

        public CountdownTask(int[] time)
        {
            this.time = time;
        }

        @Override
        public void run()
        {
            // Here this is the CountdownTask, not the activity.
            MyApp.mainHandler.post(new VerifyCountdownRunnable(this, time));
        }
    }

    /**
     * Callable from any thread because it only posts VerifyResultRunnable, with owner and wait, to
     * the main handler.
     */
    public static void updateResendState(final VerifyActivity owner, final boolean wait)
    {
        MyApp.mainHandler.post(new VerifyResultRunnable(owner, wait));
    }

    @Override
    public void onBackPressed()
    {
        // Stops further ticks and drops cancelled tasks from the Timer before the activity
        // finishes. Default back handling is not called; finish() ends the activity.
        countdownTimer.cancel();
        countdownTimer.purge();
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read elsewhere to tell whether the screen is in the foreground.
        resumed = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        resumed = false;
    }
}
