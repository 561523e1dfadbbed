package numberpicker.internal;

import android.view.View;
import android.widget.EditText;

import com.travijuu.numberpicker.library.NumberPicker;

import numberpicker.action.ChangeType;

public class IncrementDecrementClickListener implements View.OnClickListener {

    public NumberPicker picker;
    public EditText editText;
    public ChangeType changeType;

    public IncrementDecrementClickListener(NumberPicker picker, EditText editText, ChangeType changeType) {
        this.picker = picker;
        this.changeType = changeType;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Typed text is committed before stepping. An out-of-range number ends the click with no
        // step, while unparseable text goes to picker.refresh() and still steps.
        try {
            int valueFromPicker = Integer.parseInt(editText.getText().toString());
            // Only accept values inside the picker's bounds
            if (valueFromPicker >= picker.getMin() && valueFromPicker <= picker.getMax())
                picker.setValue(valueFromPicker);
            else return;
        } catch (NumberFormatException e) {
            picker.refresh();
        }

        // MANUAL matches no case, so such a listener only commits the typed text.
        switch (changeType) {
            case INCREMENT:
                picker.increment(picker.getUnit());
                break;
            case DECREMENT:
                picker.decrement(picker.getUnit());
                break;
        }

    }
}
