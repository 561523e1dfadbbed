/*
 * Callback that receives the new picker value and how it changed.
 */
package numberpicker.listener;

import numberpicker.action.ChangeType;

public interface OnValueChangedListener {
    void onValueChanged(int value, ChangeType changeType);
}
