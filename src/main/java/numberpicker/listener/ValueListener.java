/*
 * Empty marker interface with no methods to implement.
 */
package numberpicker.listener;

public interface ValueListener {
}
