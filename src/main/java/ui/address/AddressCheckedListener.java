package ui.address;

/**
 * Marker for whatever is told when an AddressView row gets checked; AddressView casts it to
 * OrderListener.
 */
public interface AddressCheckedListener {
}
