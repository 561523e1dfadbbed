/*
 * Empty ValueListener implementation; the interface declares no methods.
 */
package numberpicker.internal;

import numberpicker.listener.ValueListener;

public class NoOpValueListener implements ValueListener {
}
