// Stands in for the OnOtpCompletionListener of mukesh's OtpView library, which no reachable
// registry serves: a small replacement written here.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
