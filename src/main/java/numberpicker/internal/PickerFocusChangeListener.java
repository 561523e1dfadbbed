package numberpicker.internal;

import android.view.View;
import android.widget.EditText;

import com.travijuu.numberpicker.library.NumberPicker;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public class PickerFocusChangeListener implements View.OnFocusChangeListener {

    public NumberPicker picker;

    public PickerFocusChangeListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes this listener is attached only to an EditText.
        EditText editText = (EditText) v;
        // Text is committed when focus leaves. A rejected or unparseable number goes to picker.refresh()
        // instead of the listener.
        if (!hasFocus) {
            try {
                int valueFromPicker = Integer.parseInt(editText.getText().toString());
                picker.setValue(valueFromPicker);

                //If the value actually got set, we send it
                if (picker.getValue() == valueFromPicker) {
                    picker.getValueChangedListener().valueChanged(valueFromPicker, ActionEnum.MANUAL);
                } else {
                    picker.refresh();
                }
            } catch (NumberFormatException e) {
                picker.refresh();
            }
        }
    }
}
