// Stands in for mukesh's OtpView, which no reachable registry serves: a small replacement written
// here. A plain edit text that reports the code once it has as many characters as the view's
// length (the layout's android:maxLength; from API 35 an EditText without one has a
// default filter of 5000, so activity_verify sets it to the code's 5).
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        otpCompletionListener = listener;
    }

    private int getItemCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 5;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the listener can be set.
        if (otpCompletionListener != null && text.length() == getItemCount()) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
