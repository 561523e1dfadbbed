/*
 * Turns a picker value change into a readable message naming the new value and how it changed.
 */
package numberpicker.internal;

import numberpicker.action.ChangeType;
import numberpicker.listener.OnValueChangedListener;

public class LoggingValueListener implements OnValueChangedListener {

    @Override
    public void onValueChanged(int value, ChangeType changeType) {
        // Anything other than MANUAL or INCREMENT, null included, reads as decremented.
        String log = changeType == ChangeType.MANUAL ? "manually set" :
                ((changeType == ChangeType.INCREMENT) ? "incremented" : "decremented");
        String message = String.format("NumberPicker is %s to %d", log, value);
    }

}
