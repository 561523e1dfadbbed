package app.listeners;

import activity.SplashActivity;

import android.view.View;

import ir.oilca.app.MyApp;

import java.util.TimerTask;

public class SplashPulseTimerTask extends TimerTask {
    public final View view;

    public SplashPulseTimerTask(SplashActivity activity, View view) {
        super();
        this.view=view;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's thread, so the animation is handed to
        // MyApp.mainHandler.
        MyApp.mainHandler.post(new ScalePulseTask(view));
    }
}
