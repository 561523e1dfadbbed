/*
 * Kinds of picker value change: stepped up, stepped down, or typed in.
 */
package numberpicker.action;

public enum ChangeType {
    INCREMENT,
    DECREMENT,
    MANUAL
}
