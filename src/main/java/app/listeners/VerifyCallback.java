package app.listeners;

import activity.VerifyActivity;

/**
 * Keeps the verify screen for the e.g.b_2 callback and holds no other state.
 */
public final class VerifyCallback implements e.g.b_2 {
    public final VerifyActivity activity;
    public VerifyCallback(VerifyActivity activity) {
        this.activity=activity;
    }
}
