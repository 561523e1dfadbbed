package app.listeners;

import activity.OrderActivity;

import java.util.List;

import ui.address.AddressCheckedListener;

/**
 * Holds the order screen plus the address rows, pay price and tax captured at creation.
 */
public final class OrderListener implements AddressCheckedListener {
    public final OrderActivity activity;
    public final List addressViews;
    public final int payPrice;
    public final int taxPrice;

    public OrderListener(OrderActivity activity, List addressViews, int payPrice, int taxPrice) {
        this.activity=activity;
        this.addressViews=addressViews;
        this.payPrice=payPrice;
        this.taxPrice=taxPrice;
    }
}
