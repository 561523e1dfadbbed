/*
 * Commits text typed into the picker when the keyboard's Done action fires, and notifies the value
 * listener only if the picker kept that exact number.
 */
package numberpicker.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.travijuu.numberpicker.library.NumberPicker;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public class ManualEditorActionListener implements TextView.OnEditorActionListener {

    public NumberPicker picker;

    public ManualEditorActionListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                int valueFromPicker = Integer.parseInt(v.getText().toString());

                //First, we set the value
                picker.setValue(valueFromPicker);

                if (picker.getValue() == valueFromPicker) {
//                  Then we send it
                    picker.getValueChangedListener().valueChanged(valueFromPicker, ActionEnum.MANUAL);
                    // Returning false leaves the Done action unconsumed, so the system's default
                    // handling still runs.
                    return false;
                }
            } catch (NumberFormatException e) {
                picker.refresh();
            }
        }
        // Other actions, unparseable text and rejected values all consume the action, so the
        // default Done handling is skipped.
        return true;
    }

}
